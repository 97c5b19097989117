/*
 * Base view for the presenter pattern: it builds its content in the constructor and receives its
 * presenter later from the activity through setPresenter.
 */
package app.ads;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

public abstract class BaseView<P extends BasePresenter> extends BaseLayout {
    protected BasePresenterActivity activity;
    protected View rootView;
    protected P presenter;
    protected MainApp appComponent = MainApp.getApp();

    public BaseView(Context context) {
        super(context);
        // The context must be a BasePresenterActivity; any other context throws ClassCastException
        // here.
        this.activity = (BasePresenterActivity) context;

        // createView runs inside this constructor, before a subclass's own field initializers, so
        // overrides cannot rely on those fields yet.
        rootView = createView(context);
        setContent(rootView);
    }


    public abstract View createView(Context context);

    public abstract void setContent(View view);

    public void onShow(){}

    public BasePresenterActivity getActivity() {
        return activity;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void handleEvent(int type, Object message) {}

    /**
     * Formats the resource with the given arguments against the owning activity.
     */
    public String getString(@StringRes int id, Object... params) {
        return TextHelper.getString(getActivity(), id, params);
    }

}
