/*
 * Base activity that builds a presenter and view pair, wires them together and forwards its
 * lifecycle, permission results, events and handler messages to the presenter. It registers a
 * MainHandler with AppHost for its lifetime and tells AppHost which context is current while it is
 * resumed. On create it also checks runtime permissions: when they are granted, startup
 * initialization runs, and when they were already held, a shortcut job is scheduled from
 * configuration.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pupu.cool.freeze2.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BasePresenterActivity<P extends BasePresenter, V extends BaseView> extends AppCompatActivity implements EventObserver {

    protected MainApp appComponent;
    protected P presenter;
    private MainHandler mainHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appComponent is set first because permission handling and the later callbacks read it.
        appComponent = MainApp.getApp();
        initWindow();

        maybeRequestPermissions();

        // The presenter is created before the view so the view can be given it, and it is attached
        // to the view before onEnter, so the presenter can use the view from the start.
        presenter = createPresenter();
        V view = createView();
        setContentView(view);
        view.setPresenter(presenter);
        presenter.attachView(view);

        // The handler is registered before presenter.onEnter, so messages posted during start reach
        // this activity.
        mainHandler = new MainHandler(this);
        AppHost.getInstance().addHandler(mainHandler);
        AppHost.getInstance().setCurrentContext(this);
        presenter.onEnter();
        view.onShow();
    }

    @Override
    public void onResume() {
        // The current context is set before super.onResume, so code running during the super call
        // already sees this activity.
        AppHost.getInstance().setCurrentContext(this);
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so nothing treats a pausing activity as current; the next
        // screen sets it again in its onResume.
        AppHost.getInstance().setCurrentContext(null);
        super.onPause();
        presenter.onPause();
        // Pending event records are flushed on every pause; a failure is printed and does not stop
        // the pause.
        try {
            appComponent.getEventRecorder().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initWindow() {
        // Runs only on versions newer than KITKAT, that is, API 20 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            SystemBarHelper.apply(this);
        }
    }

    protected boolean shouldCheckPermission() {
        return true;
    }

    private void maybeRequestPermissions() {
        if (shouldCheckPermission()) {
            checkPermissions();
        }
    }

    public void checkPermissions() {
        // When permissions are already held, the shortcut is scheduled at once; otherwise the
        // request flow starts and no scheduling happens here.
        boolean granted = PermissionRequester.hasPermissions(this);
        if (!granted) {
            requestPermissionsFlow(new AppRationale());
        } else {
            scheduleShortcut();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a two-entry result is inspected, read as write-storage first and phone-state
        // second; when both are granted, requestPermissionsFlow is called again.
        if (grantResults.length == 2) {
            boolean writeStorageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readPhoneStateGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writeStorageGranted && readPhoneStateGranted) {
                requestPermissionsFlow(new AppRationale());
            }
        }

    }

    public void requestPermissionsFlow(@Nullable PermissionRationale<Void> rationale) {
        // A null rationale falls back to DefaultRationale.
        if (rationale == null) {
            rationale = new DefaultRationale();
        }
        // The outcome arrives through the granted and denied callbacks, both of which receive this
        // activity.
        PermissionRequester.with(this).runtime()
            .rationale(rationale)
            .onGranted(new PermissionGrantedCallback(this))
            .onDenied(new PermissionDeniedCallback(this))
            .start();
    }

    protected void onPermissionsGranted() {
        StartupInitializer.getInstance().init(appComponent, appComponent.getSettings());
    }

    protected void onPermissionsDenied() {

    }

    public void commitData()  {
        try {
            // A save error is printed, and a sync is still requested afterwards.
            appComponent.saveData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SyncManager.getInstance().requestSync();

    }

    public void scheduleShortcut() {
        ShortcutConfig shortcutConfig = AppFunction.FUNCTION_SHORTCUT.getConfig().getShortcutConfig();
        if (shortcutConfig != null && shortcutConfig.isEnabled()) {
            // The interval is given in hours, so 6 hours becomes 21,600,000 ms. Nothing is
            // scheduled when the config is missing or disabled.
            long delayMillis = TimeUnit.HOURS.toMillis(shortcutConfig.getIntervalHours());
            ShortcutScheduler.schedule(delayMillis);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            AppHost.getInstance().removeHandler(mainHandler);
            // Pending messages go too: a screen destroyed without finishing (a rotation) would
            // otherwise get them after its view is detached.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // onLeave and onDestroy run before detachView, so the presenter still holds its view in
        // both.
        presenter.onLeave();
        presenter.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();

    protected abstract V createView();

    @Override
    public void finish() {
        // The transition is overridden right after finish or startActivity because it applies to
        // the transition just requested; entering and leaving use the same fade pair.
        super.finish();
        overrideExitAnim();
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overrideEnterAnim();
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overrideEnterAnim();
    }

    protected final void overrideEnterAnim() {
        super.overridePendingTransition(R.anim.app_fade_in,R.anim.app_fade_out);
    }

    protected final void overrideExitAnim() {
        super.overridePendingTransition(R.anim.app_fade_in,R.anim.app_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter is told after the default back handling, which may already have finished
        // the activity.
        presenter.onBack();
    }

    @Override
    public void onEvent(Event event, EventSource source, Object payload) {
        presenter.onEvent(event, source, payload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These helpers use mainHandler, which exists only from onCreate on, so they must not be
     * called earlier.
     */
    public void sendMessage(Message message) {
        mainHandler.sendMessage(message);
    }

    public void sendEmptyMessage(int what) {
        mainHandler.sendEmptyMessage(what);
    }

    public void sendDelayedMessage(int what, long delayMillis) {
        // Removing first keeps at most one pending message per what; a second call restarts the
        // delay instead of adding a copy.
        removeMessage(what);
        mainHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessage(int what) {
        mainHandler.removeMessages(what);
    }


    public void onHandlerMessage(Message message) {
        presenter.handleMessage(message);
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed screen in memory. It
     * drops each message once the activity has been collected or is finishing.
     */
    static class MainHandler extends BaseHandler {
        private final WeakReference<BasePresenterActivity> activityRef;

        public MainHandler(BasePresenterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BasePresenterActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }

            activity.onHandlerMessage(msg);
        }
    }

}
