/*
 * Relays memory-scan results, process selection messages and loaded ad views to MemoryScannedView
 * as handleEvent codes 1 to 4. It triggers the MEMORY_SCANNED ad scene on enter and releases it on
 * leave. requestScan starts a scan, and the view receives the result only through onEvent.
 */
package app.ads;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.pupu.cool.freeze2.R;

public class MemoryScannedPresenter extends BasePresenter<MemoryScannedView> {

    public MemoryScannedPresenter(BasePresenterActivity activity) {
        super(activity);
    }

    @Override
    public void onEnter() {

        appComponent.getAdTrigger().trigger(AdScene.MEMORY_SCANNED);

    }

    @Override
    public void onLeave() {
        appComponent.getAdTrigger().release(AdScene.MEMORY_SCANNED);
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
    public void onBack() {

    }

    @Override
    public void handleMessage(Message msg) {
        // A loaded CPU_SCANNED scene is matched here and left without action.
        if(msg.what == R.id.msg_ad_common_scene_loaded
                && AdScene.CPU_SCANNED.getName().equals(msg.obj)){

        } else if(msg.what == R.id.msg_app_ram_adapter_options){
            // Selection changes and the selected total, which ProcessGroupAdapter posts under
            // these ids, are passed on as events 2 and 3.
            view.handleEvent(2, msg.obj);
        } else if(msg.what == R.id.msg_app_ram_select_size){
            view.handleEvent(3, msg.obj);
        } else if(msg.what == R.id.msg_ad_common_scene_loaded
                && AdScene.MEMORY_SCANNED.getName().equals(msg.obj)){
            View adView = appComponent.getServices().getAdLoader().getAdView(AdScene.MEMORY_SCANNED);
            if(adView != null) {
                view.handleEvent(4, adView);
            }
            msg.arg1 = R.id.msg_mob_message_end;
        }
    }

    @Override
    public void onEvent(Event event, EventSource source, Object payload) {
        if(event instanceof MemoryScanEvent
                && event.getCode() == 0){
            // The result is read from the scanner only after its event reports code 0.
            MemoryScanResult scanResult = appComponent.getMemoryManager().getScanner().getResult();
            view.handleEvent(1, scanResult);
        }
    }

    public void requestScan() {
        appComponent.getMemoryManager().scan(getActivity());
    }
}
