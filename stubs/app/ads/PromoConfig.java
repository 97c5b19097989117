/*
 * Stand-in for the ad network's promo config: the placement's promo items, none to begin with.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class PromoConfig {
    private final List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }
}
