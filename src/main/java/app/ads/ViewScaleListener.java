/*
 * Copies each frame's animated float into the target view's vertical scale, as driven by
 * RamBoostOverView.animateCollapse.
 */
package app.ads;

import android.animation.ValueAnimator;
import android.view.View;

class ViewScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final RamBoostOverView owner;
    final View target;

    ViewScaleListener(RamBoostOverView owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float v = (Float) anim.getAnimatedValue();
        target.setScaleY(v);
    }
}
