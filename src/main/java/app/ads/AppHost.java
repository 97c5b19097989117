/*
 * A process-wide hub. getInstance exposes the Application once onCreate has run, postMessage
 * queues on the main looper, and dispatch fans each message out. Subclasses intercept kinds of
 * messages in handleHostMessage; screens register handlers with addHandler and drop them with
 * removeHandler.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pupu.cool.freeze2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base. Posted messages reach the host first, then each registered handler in
 * turn on the main thread, until one marks the message ended with msg_mob_message_end.
 */
public class AppHost extends Application {
    private static AppHost instance;
    private final List<Handler> handlers = new ArrayList<>();
    private Handler hostHandler;
    private Context currentContext;

    public static AppHost getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        hostHandler = new HostHandler(this);
    }

    public void postMessage(Message msg) {
        // hostHandler exists only after onCreate; the message is handled later on the main thread,
        // never inside this call.
        hostHandler.sendMessage(msg);
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        hostHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public void setCurrentContext(Context context) {
        currentContext = context;
    }

    public Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Returns true when the host has handled the message itself; it then reaches no handler.
     */
    protected boolean handleHostMessage(Message msg) {
        return false;
    }

    void dispatch(Message msg) {
        if (handleHostMessage(msg)) {
            return;
        }
        // A copy, so a handler may add or remove handlers while the message goes round.
        for (Handler handler : new ArrayList<>(handlers)) {
            // handleMessage is called directly, so every handler runs right here on the main
            // thread, in registration order, not through its own queue.
            handler.handleMessage(msg);
            // A handler ends the round by setting arg1 to msg_mob_message_end. A message posted
            // with that arg1 already set reaches only the first handler.
            if (msg.arg1 == R.id.msg_mob_message_end) {
                break;
            }
        }
    }

    static class HostHandler extends BaseHandler {
        private final AppHost host;

        HostHandler(AppHost host) {
            this.host = host;
        }

        @Override
        public void handleMessage(Message msg) {
            host.dispatch(msg);
        }
    }
}
