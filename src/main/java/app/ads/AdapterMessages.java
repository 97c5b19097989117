/*
 * Static helpers that wrap a selection state in a Message and send it through the activity. obj is
 * a boxed Boolean and what is the caller's code.
 */
package app.ads;

import android.os.Message;

import java.util.List;
import java.util.Set;

/**
 * Tells the activity that the selection changed; the message says whether anything is selected.
 */
public class AdapterMessages {

    public static boolean hasItems(List<?> items) {
        return items != null && !items.isEmpty();
    }

    public static void sendSelectAll(BasePresenterActivity activity, int what, boolean allSelected) {
        send(activity, what, allSelected);
    }

    /**
     * Refills selectedPackages from the items' flags first.
     */
    public static void sendSelection(BasePresenterActivity activity, int what, Set<String> selectedPackages, List<ProcessInfo> processes) {
        // The caller's set is changed in place, and being a Set it keeps a package selected in two
        // rows only once.
        selectedPackages.clear();
        for (ProcessInfo process : processes) {
            if (process.isSelected()) {
                selectedPackages.add(process.getPackageName());
            }
        }
        send(activity, what, !selectedPackages.isEmpty());
    }

    private static void send(BasePresenterActivity activity, int what, boolean anySelected) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = anySelected;
        activity.sendMessage(msg);
    }
}
