/*
 * The fields are final and package-visible; MainApp reads them when handling msg_ad_ga_record and
 * passes them to the tracker.
 */
package app.ads;

/**
 * One analytics record on its way to the host.
 */
public class GaRecord {
    final String category;
    final String action;
    final String label;

    public GaRecord(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }
}
