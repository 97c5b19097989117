/*
 * Base for presenters that are paired with a BasePresenterActivity and a view; the activity
 * forwards its lifecycle, results, messages, events and back presses to the abstract callbacks.
 * The view and appComponent are set only between attachView and detachView, so both are null
 * outside that window.
 */
package app.ads;

import android.content.Intent;
import android.os.Message;

public abstract class BasePresenter<V extends BaseView> {

    public V view;
    private BasePresenterActivity activity;
    protected MainApp appComponent;

    public BasePresenter(BasePresenterActivity activity) {
        this.activity = activity;
    }

    public abstract void onEnter();
    public abstract void onLeave();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void handleMessage(Message msg);
    public void onResume() {}
    public abstract void onPause();
    public abstract void onDestroy();
    public abstract void onBack();

    public void attachView(V v) {
        this.view = v;
        appComponent = MainApp.getApp();
    }

    public void detachView() {
        this.view = null;
        appComponent = null;
    }

    public abstract void onEvent(Event event, EventSource source, Object payload);


    public BasePresenterActivity getActivity() {
        return activity;
    }
}
