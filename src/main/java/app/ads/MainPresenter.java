/*
 * Drives the home view from the activity's message loop. Entering sends one refresh, and each
 * refresh takes new readings and schedules the next.
 */
package app.ads;

import android.content.Intent;
import android.os.Message;

import com.pupu.cool.freeze2.R;

/**
 * Home screen: the CPU and RAM readings go to the view as events 1 and 2, first just after
 * entering (the gauges exist only once the view is shown) and again every few seconds.
 */
public class MainPresenter extends BasePresenter<MainView> {
    private static final long REFRESH_INTERVAL_MILLIS = 3000;

    public MainPresenter(BasePresenterActivity activity) {
        super(activity);
    }

    @Override
    public void onEnter() {
        view.refreshGiftIcon();
        getActivity().sendEmptyMessage(R.id.msg_app_main_refresh);
    }

    @Override
    public void onLeave() {

    }

    /**
     * Event 3 brings the auto-clean tip up to date whenever the screen comes back.
     */
    @Override
    public void onResume() {
        view.handleEvent(3, null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_app_main_refresh) {
            // A new CpuInfo is built each round, since it takes its reading only when constructed.
            view.handleEvent(1, new CpuInfo(getActivity()));
            view.handleEvent(2, new RamInfo(getActivity()));
            // Re-sending from inside the handler keeps one message going round every 3000 ms.
            getActivity().sendDelayedMessage(R.id.msg_app_main_refresh, REFRESH_INTERVAL_MILLIS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Only the view's chart is stopped here.
        view.stopChart();
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onEvent(Event event, EventSource source, Object payload) {

    }
}
