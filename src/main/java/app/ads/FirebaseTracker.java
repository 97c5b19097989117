/*
 * Sends each tracked event to up to three sinks. The first is a Firebase event keyed by ad or
 * function plus the action. The second is an optional short Firebase event with a compact name,
 * and the third is the app's EventRecorder. In debug mode the event is also logged. The debug flag
 * starts from the "dev" preference, and the channel user properties are refreshed from the stored
 * referrer before each Firebase call.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseTracker {

    private List<String> networks;
    private boolean debugEnabled;
    private FirebaseAnalytics firebase;

    public FirebaseTracker(AppHost appHost) {
        // The debug flag is read only once, here; a later change to the preference takes effect
        // only through setDebug.
        boolean dev = Prefs.getInstance().getBoolean("dev", false);
        setDebug(dev);
        firebase = FirebaseAnalytics.getInstance(appHost);
        firebase.setAnalyticsCollectionEnabled(true);
        initNetworks();
    }

    private void initNetworks() {
        // networks holds the substrings that sendShortEvent uses to tell whether an ad label names
        // a known network.
        if (networks == null) {
            networks = new ArrayList<>();
        }
        networks.add("facebook");
        networks.add("admob");
        networks.add("adx");
    }

    public void logAdEvent(String category, String action, String label, Long value) {
        log(category, action, label, value, true);
    }

    public void logEvent(String category, String action, String label) {
        log(category, action, label, null, false);
    }

    private void log(String category, String action, String label, Long value, boolean isAd) {
        dispatch(new TrackEvent(category, action, label, value, isAd));
    }

    private void dispatch(TrackEvent event) {
        printLog(event);
        sendToFirebase(event);
        sendShortEvent(event);
        sendToRecorder(event);
    }

    private void sendToFirebase(TrackEvent event) {
        Bundle params = new Bundle();
        // An ad "show" becomes "ad_show_event", and a non-ad "click" becomes "fun_click_event". A
        // null label or value is left out of the params.
        String eventKey = (event.isAd ? "ad_" : "fun_") + event.action + "_event";
        params.putString("item_category", event.category);
        if (event.label != null) {
            params.putString("label", event.label);
        }
        if (event.value != null) {
            params.putLong("value", event.value);
        }
        updateUserProperties();
        firebase.logEvent(eventKey, params);
    }

    private void sendShortEvent(TrackEvent event) {
        // An empty name means no short event is sent.
        String eventName = "";
        // Non-ad events join three parts, so "home", "click" and "btn" give "home_click_btn", and
        // a null label becomes the text "null". Ad events qualify only for the action "show" with
        // a label that names one of the networks, and two words in the label are shortened.
        if (!event.isAd) {
            eventName = event.category + "_" + event.action + "_" + event.label;
        } else if ("show".equals(event.action) && event.label != null) {
            boolean matched = false;
            for (String network : networks) {
                if (event.label.contains(network)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                eventName = event.label.replace("facebook", "fb").replace("interstitial", "in");
            }
        }
        updateUserProperties();
        // Firebase event names are limited to 40 characters
        if (eventName.length() > 40) {
            eventName = eventName.substring(0, 40);
        }
        // Ad events other than matched shows end here without a short event.
        if (!eventName.isEmpty()) {
            firebase.logEvent(eventName, null);
        }
    }

    private void sendToRecorder(TrackEvent event) {
        // Assumes the AppHost instance is a MainApp; the cast throws otherwise.
        MainApp application = (MainApp) AppHost.getInstance();
        EventRecorder recorder = application.getEventRecorder();
        EventEntry entry = new EventEntry();
        entry.setAction(event.action);
        entry.setCategory(event.category);
        // Ad events keep their label; other events get the same joined name as the short event,
        // without the 40-character cut.
        entry.setLabel(event.isAd ? event.label : event.category + "_" + event.action + "_" + event.label);
        recorder.record(entry);
    }

    private void printLog(TrackEvent event) {
        if (!isDebug()) {
            return;
        }
        Log.i("FireBaseAnalyticsImpl",
                event.category + " | " + event.action + " | " + event.label +
                        (event.value == null ? "" : " | " + event.value));
    }

    private String getReferrer() {
        return Prefs.getInstance().getString("referrer_ga", "");
    }

    private boolean isDebug() {
        return debugEnabled;
    }

    public void setDebug(boolean debug) {
        this.debugEnabled = debug;
    }

    private void updateUserProperties() {
        updateChannelProperties();
    }

    private void updateChannelProperties() {
        // With no stored referrer, both properties are set to empty strings, which overwrites any
        // earlier values.
        String referrer = getReferrer();
        String channel = "";
        String channelSub = "";
        if (!TextHelper.isEmpty(referrer)) {
            Map<String, String> params = ReferrerParser.parse(referrer);
            channel = ReferrerParser.getChannel(params);
            channelSub = ReferrerParser.getSubChannel(params);
        }
        firebase.setUserProperty("ch", channel);
        firebase.setUserProperty("ch_sub", channelSub);
    }
}
