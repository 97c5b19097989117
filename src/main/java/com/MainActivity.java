/*
 * Supplies BasePresenterActivity with a MainPresenter and a MainView, each built on this activity;
 * the shortcut and the tests start it.
 */
package com;

import app.ads.BasePresenterActivity;
import app.ads.MainPresenter;
import app.ads.MainView;

/**
 * Home screen, the launcher.
 */
public class MainActivity extends BasePresenterActivity<MainPresenter, MainView> {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected MainView createView() {
        return new MainView(this);
    }
}
