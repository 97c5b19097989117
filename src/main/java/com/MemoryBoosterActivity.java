/*
 * Pairs MemoryScannedPresenter with MemoryScannedView for the base class; the view finishes this
 * activity once it has started MemoryBoostedActivity.
 */
package com;

import app.ads.BasePresenterActivity;
import app.ads.MemoryScannedPresenter;
import app.ads.MemoryScannedView;

/**
 * Memory scan: choose the running apps to boost.
 */
public class MemoryBoosterActivity extends BasePresenterActivity<MemoryScannedPresenter, MemoryScannedView> {

    @Override
    protected MemoryScannedPresenter createPresenter() {
        return new MemoryScannedPresenter(this);
    }

    @Override
    protected MemoryScannedView createView() {
        return new MemoryScannedView(this);
    }
}
