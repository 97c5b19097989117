/*
 * Ad holder built from an AppHost and an AdConfig; it keeps its own reference to the config and
 * reports no placement name.
 */
package app.ads;

public class AdCardAdapter extends AdHolderBase implements AdListener {
    private AdConfig config;

    public AdCardAdapter(AppHost appHost, AdConfig config) {
        super(appHost, config);
        this.config = config;
    }

    @Override
    protected String getPlacementName() {
        return null;
    }
}
