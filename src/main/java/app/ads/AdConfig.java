/*
 * Wraps a single AdScene in a final field; AdLoader builds one for each load.
 */
package app.ads;

/**
 * One placement's config: the scene it fills.
 */
public class AdConfig {
    private final AdScene scene;

    public AdConfig(AdScene scene) {
        this.scene = scene;
    }

    public AdScene getScene() {
        return scene;
    }
}
