/*
 * Drives the memory-clean result screen. On entry it requests two ad scenes, cleans the packages
 * passed in the launching intent, and marks the memory booster as recently used. Loaded ads, the
 * clean-finished event and back presses become handleEvent codes 3, 4 and 2 on RamBoostOverView.
 */
package app.ads;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.pupu.cool.freeze2.R;

import java.util.HashSet;

public class MemoryCompletedPresenter extends BasePresenter<RamBoostOverView> {

    private String selectedSize;

    public MemoryCompletedPresenter(BasePresenterActivity activity) {
        super(activity);
    }

    @Override
    public void onEnter() {
        appComponent.getServices().getAdLoader().load(AdScene.MEMORY_COMPLETED_INTERSTITIAL);
        appComponent.getServices().getAdLoader().load(AdScene.MEMORY_COMPLETED);

        // The package set and the size string come from the extras selectmemorychooseset and
        // selectmemorysize. The size is kept until the clean event reports success.
        HashSet<String> selectedPackages = (HashSet<String>) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        appComponent.getMemoryManager().clean(getActivity(), selectedPackages);

        selectedSize = getActivity().getIntent().getStringExtra("selectmemorysize");

        // With this flag set, MainView shows RAM 5 points lower and opens MemoryBoostedActivity
        // instead of the booster.
        Prefs.getInstance().putBoolean("memoryBoosterInterval", true);

        scheduleCheck("memoryBoosterInterval");
    }

    @Override
    public void onLeave() {
        appComponent.getAdTrigger().release(AdScene.MEMORY_COMPLETED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleMessage(Message msg) {

        // Only a load of the MEMORY_COMPLETED scene is handled; its view, when one exists, goes
        // into the result screen's ad container. arg1 is set to msg_mob_message_end whether or not
        // a view was returned.
        if(msg.what == R.id.msg_ad_common_scene_loaded
                && AdScene.MEMORY_COMPLETED.getName().equals(msg.obj)){
            View adView = appComponent.getServices().getAdLoader().getAdView(AdScene.MEMORY_COMPLETED);
            if(adView != null) {
                view.handleEvent(3, adView);
            }
            msg.arg1 = R.id.msg_mob_message_end;
        }

    }

    @Override
    public void onBack() {
        // Event 2 stops a running animation before the activity finishes.
        view.handleEvent(2, null);
        getActivity().finish();
    }

    @Override
    public void onEvent(Event event, EventSource source, Object payload) {
        // Code 0 on a MemoryCleanEvent shows the released size saved in onEnter.
        if(event instanceof MemoryCleanEvent
                && event.getCode() == 0){
            view.handleEvent(4, selectedSize);
        }
    }

    /**
     * Posts msg_app_main_func_interval, carrying the flag key, delayed by 1000 * 60 * 5 = 300000
     * ms, which is five minutes.
     */
    public void scheduleCheck(String intervalKey){
        Message msg = Message.obtain();
        msg.what = R.id.msg_app_main_func_interval;
        msg.obj = intervalKey;
        appComponent.sendMessageDelayed(msg, 1000 * 60 * 5);
    }
}
