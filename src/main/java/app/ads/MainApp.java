/*
 * Builds its services in onCreate after AppHost has set the instance and handler, so getApp and
 * the getters return null before that. handleHostMessage consumes two kinds of message before any
 * registered handler sees them.
 */
package app.ads;

import android.os.Message;

import com.pupu.cool.freeze2.R;

import java.io.File;
import java.io.IOException;

/**
 * The manifest's application: it owns the app's services and handles the analytics records and
 * the end of the "just boosted" intervals.
 */
public class MainApp extends AppHost {
    private EventRecorder eventRecorder;
    private Settings settings;
    private AdLoader adLoader;
    private AdTrigger adTrigger;
    private MemoryManager memoryManager;
    private FirebaseTracker firebaseTracker;

    public static MainApp getApp() {
        // Null before onCreate.
        return (MainApp) getInstance();
    }

    @Override
    public void onCreate() {
        // super goes first so AppHost sets the instance and the handler that the services below
        // later post through.
        super.onCreate();
        AppUtils.registerLifecycle(this);
        eventRecorder = new EventRecorder(new File(getFilesDir(), "events.log"));
        settings = new Settings();
        adLoader = new AdLoader(this);
        adTrigger = new AdTrigger(this, adLoader);
        memoryManager = new MemoryManager();
        firebaseTracker = new FirebaseTracker(this);
    }

    public EventRecorder getEventRecorder() {
        return eventRecorder;
    }

    public Settings getSettings() {
        return settings;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    /**
     * The app is its own service locator: settings and the ad loader.
     */
    public MainApp getServices() {
        return this;
    }

    public AdTrigger getAdTrigger() {
        return adTrigger;
    }

    public MemoryManager getMemoryManager() {
        return memoryManager;
    }

    /**
     * Writes the pending state: the preferences (at once when sync is true) and the event
     * recorder's entries.
     */
    public void saveData(boolean sync) throws IOException {
        Prefs.getInstance().save(sync);
        // Preferences go first, so a flush that throws does not stop their save; the IOException
        // goes to the caller.
        eventRecorder.flush();
    }

    @Override
    protected boolean handleHostMessage(Message msg) {
        if (msg.what == R.id.msg_ad_ga_record) {
            GaRecord record = (GaRecord) msg.obj;
            // Returning true ends the message here, so no registered handler sees it.
            firebaseTracker.logAdEvent(record.category, record.action, record.label, null);
            return true;
        }
        if (msg.what == R.id.msg_app_main_func_interval) {
            // The interval named by the key is over.
            Prefs.getInstance().putBoolean((String) msg.obj, false);
            return true;
        }
        return false;
    }
}
