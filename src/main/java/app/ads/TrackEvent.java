/*
 * Immutable, package-private record of one event's category, action, label, numeric value and ad
 * flag, all fixed at construction.
 */
package app.ads;

/**
 * One event as FirebaseTracker logs it; value may be null.
 */
class TrackEvent {
    final String category;
    final String action;
    final String label;
    final Long value;
    final boolean isAd;

    TrackEvent(String category, String action, String label, Long value, boolean isAd) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.isAd = isAd;
    }
}
