/*
 * One shared Random, seeded from the clock when the class loads.
 */
package app.ads;

import java.util.Random;

public class RandomHolder {
    public static final Random RANDOM = new Random(System.currentTimeMillis());

    public static Random getRandom() {
        return RANDOM;
    }
}
