/*
 * The scan screen's boost button starts it with the chosen packages and size as extras. It pairs
 * MemoryCompletedPresenter with RamBoostOverView, both built on this activity.
 */
package com;

import app.ads.BasePresenterActivity;
import app.ads.MemoryCompletedPresenter;
import app.ads.RamBoostOverView;

/**
 * Memory clean result.
 */
public class MemoryBoostedActivity extends BasePresenterActivity<MemoryCompletedPresenter, RamBoostOverView> {

    @Override
    protected MemoryCompletedPresenter createPresenter() {
        return new MemoryCompletedPresenter(this);
    }

    @Override
    protected RamBoostOverView createView() {
        return new RamBoostOverView(this);
    }
}
