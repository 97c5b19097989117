/*
 * Builds analytics records for ad events and hands each one to AppHost as a message. Every public
 * method ends in send, which wraps a category, an action and a label in a GaRecord. Labels come
 * from format string resources filled with the prefix "ad", the ad type's name and an API action.
 * Some methods add a reason suffix to the label.
 */
package app.ads;

import android.os.Message;
import android.support.annotation.StringRes;

import com.pupu.cool.freeze2.R;

public class AnalyticsRecorder {

    /**
     * Posts one message whose what is msg_ad_ga_record and whose obj carries the three strings; a
     * new Message is built each time rather than taken from the pool.
     */
    public static void send(AppHost appHost, String category, String action, String label) {
        Message msg = new Message();
        msg.what = R.id.msg_ad_ga_record;
        msg.obj = new GaRecord(category, action, label);
        appHost.postMessage(msg);
    }

    public static void recordLoadActivity(AppHost appHost, AdType adType, String action) {
        send(appHost, "ad", "request", TextHelper.getString(appHost, R.string.GA_record_ad_on_load_activity, adType.getName(), action));
    }

    public static void recordBlocked(AppHost appHost, AdType adType, String action, int reason) {
        // Unlike the other methods that take a reason, this one always appends it, so a reason of
        // 5 yields the formatted label followed by "_(5)".
        send(appHost, "ad", "fail", TextHelper.getString(appHost, R.string.GA_record_ad_on_block, adType.getName(), action) + "_(" + reason + ")");
    }

    public static void recordShowEffective(AppHost appHost, String category, String adTypeName) {
        send(appHost, category, "show", TextHelper.getString(appHost, R.string.GA_record_ad_on_show_effective, "ad", adTypeName));
    }

    public static void recordLoadEffective(AppHost appHost, String category, String adTypeName, int reason) {
        // A reason of -49 leaves the label bare; any other value is appended, so 12 gives the
        // label followed by "_(12)".
        if (reason == -49) {
            send(appHost, category, "request", TextHelper.getString(appHost, R.string.GA_record_ad_on_load_effective, "ad", adTypeName));
        } else {
            send(appHost, category, "request", TextHelper.getString(appHost, R.string.GA_record_ad_on_load_effective, "ad", adTypeName) + "_(" + reason + ")");
        }
    }

    /**
     * The load, fill, show, click and fail records take their category from the caller, fix the
     * action word ("request", "fill", "show", "click", "fail") and always use the prefix "ad".
     */
    public static void recordLoad(AppHost appHost, String category, AdType adType, String action, int reason) {
        record(appHost, category, "request", R.string.GA_record_ad_on_load, "ad", adType, action, reason);
    }

    public static void recordFilled(AppHost appHost, String category, AdType adType, String action) {
        record(appHost, category, "fill", R.string.GA_record_ad_on_filled, "ad", adType, action);
    }

    public static void recordShow(AppHost appHost, String category, AdType adType, String action) {
        record(appHost, category, "show", R.string.GA_record_ad_on_show, "ad", adType, action);
    }

    public static void recordClick(AppHost appHost, String category, AdType adType, String action) {
        record(appHost, category, "click", R.string.GA_record_ad_on_click, "ad", adType, action);
    }

    public static void recordFail(AppHost appHost, String category, AdType adType, String action, int reason) {
        record(appHost, category, "fail", R.string.GA_record_ad_on_fail, "ad", adType, action, reason);
    }

    /**
     * Formats the label from the resource with the prefix, the type name and the API action.
     */
    private static void record(AppHost appHost, String category, String action, @StringRes int strId, String prefix, AdType adType, String apiAction) {
        send(appHost, category, action, TextHelper.getString(appHost, strId, prefix, adType.getName(), apiAction));
    }

    /**
     * Same label as the overload above, with "_(reason)" appended unless reason is -49; for
     * example, a reason of 0 still produces "_(0)".
     */
    private static void record(AppHost appHost, String category, String action, @StringRes int strId, String prefix, AdType adType, String apiAction, int reason) {
        if (reason == -49) {
            send(appHost, category, action, TextHelper.getString(appHost, strId, prefix, adType.getName(), apiAction));
        } else {
            send(appHost, category, action, TextHelper.getString(appHost, strId, prefix, adType.getName(), apiAction) + "_(" + reason + ")");
        }
    }
}
