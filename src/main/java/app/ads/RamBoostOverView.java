/*
 * Shows the result after a memory clean. A Lottie animation plays first; when it ends, the summary
 * and result sections pop in and the MEMORY_COMPLETED_INTERSTITIAL ad is shown. The presenter
 * feeds it through handleEvent: 2 cancels the animation, 3 adds a loaded ad view, and 4 shows the
 * released size. An auto-clean card, hidden when the setting is already on, lets the user enable
 * auto-clean and then collapses with a scale animation.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pupu.cool.freeze2.R;

public class RamBoostOverView extends BaseView<MemoryCompletedPresenter> implements Animator.AnimatorListener, View.OnClickListener {

    private TitleBar titleBar;
    private LottieAnimationView animationView;
    private TextView releasedText;
    private LinearLayout topLayout;
    private LinearLayout resultFilesLayout;
    private LinearLayout releasedLayout;
    private ImageView topIcon;
    private NestedScrollView scrollView;
    private LinearLayout advertContainer;
    private LinearLayout smartCoolLayout;

    public RamBoostOverView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.activity_ram_boost_over, this);
    }

    @Override
    public void setContent(View contentView) {
        // The title bar is built in code and placed in the title_bar container. Its text and back
        // listener are set in onShow.
        titleBar = new TitleBar(getActivity());
        ViewGroup titleBarContainer = contentView.findViewById(R.id.title_bar);
        titleBarContainer.addView(titleBar);
        animationView = findViewById(R.id.lottie_animation_view);
        releasedText = findViewById(R.id.tv_released);
        topLayout = findViewById(R.id.ll_memory_booster_top);
        resultFilesLayout = findViewById(R.id.ll_result_files);
        releasedLayout = findViewById(R.id.ll_released);
        topIcon = findViewById(R.id.iv_booster_top);
        scrollView = findViewById(R.id.scrollView);
        advertContainer = findViewById(R.id.advert_container);
        smartCoolLayout = contentView.findViewById(R.id.item_smart_cool_layout);
        contentView.findViewById(R.id.tv_auto_button).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.ram_over_release)).setText(
                getString(R.string.ram_over_released)
        );
        ((TextView) contentView.findViewById(R.id.ram_over_desc)).setText(
                getString(R.string.ram_over_running_smoothly)
        );
        ((TextView) contentView.findViewById(R.id.tv_auto_title)).setText(
                getString(R.string.auto_clean_title)
        );
        ((TextView) contentView.findViewById(R.id.tv_auto_desc)).setText(
                getString(R.string.auto_clean_desc)
        );
        ((TextView) contentView.findViewById(R.id.tv_auto_button)).setText(
                getString(R.string.auto_clean_button)
        );
    }

    @Override
    public void onShow() {
        super.onShow();

        boolean autoCleanEnabled = appComponent.getServices().getSettings().isAutoCleanEnabled();
        // The card offers to turn auto-clean on, so it is hidden once that setting is already on.
        smartCoolLayout.setVisibility(autoCleanEnabled ? View.GONE : View.VISIBLE);

        titleBar.setTitle(getString(R.string.ram_memory_boost), R.drawable.app_back);
        titleBar.setBackImageOnClickListener(this);
        titleBar.refresh();
        // The animation JSON and its images load from assets under ram_over/, and this view
        // receives the animation's start and end callbacks.
        animationView.setAnimation("ram_over/data.json");
        animationView.setImageAssetsFolder("ram_over/images/");
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        // A back press stops a running animation before finishing. The listener is the one
        // installed on the title bar in onShow.
        if (v.getId() == R.id.back){
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            getActivity().finish();
        } else if (v.getId() == R.id.tv_auto_button){
            // Turns auto-clean on and its prompt off, collapses the card, then confirms with the
            // same tip text MainView shows while auto-clean is on.
            appComponent.getServices().getSettings().setAutoCleanEnabled(true);
            appComponent.getServices().getSettings().setAutoCleanPrompt(false);
            animateCollapse(smartCoolLayout);
            ToastUtils.show(getString(R.string.auto_clean_tip_2));
        }

    }

    @Override
    public void handleEvent(int what, Object arg) {
        super.handleEvent(what, arg);

        switch (what){
            case 2:{
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            }
            case 3:{
                // arg must be a View for case 3 and a String for case 4, or the cast throws
                // ClassCastException.
                advertContainer.addView((View) arg);
                break;
            } case 4:{
                String selectedSize = (String) arg;
                setReleaseMemorySize(selectedSize);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both sections stay hidden while the animation plays.
        topLayout.setVisibility(GONE);
        resultFilesLayout.setVisibility(GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reveals both sections with their own entry animations, then shows the interstitial that
        // MemoryCompletedPresenter.onEnter asked to load.
        if (topLayout != null) {
            topLayout.setVisibility(VISIBLE);
            topLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.app_popup_window_enter));
            resultFilesLayout.setVisibility(VISIBLE);
            resultFilesLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.app_popup_window_up));

            appComponent.getAdTrigger().get(AdScene.MEMORY_COMPLETED_INTERSTITIAL).show();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void setReleaseMemorySize(String selectedSize) {
        // The released row becomes visible only once a size arrives.
        releasedLayout.setVisibility(View.VISIBLE);
        releasedText.setText(selectedSize);
    }

    public void animateCollapse(View target) {
        // A pivot of 0 keeps the top edge fixed while the height shrinks.
        target.setPivotY(0f);

        // Animates scaleY from 1 to 0 over 500 ms through ViewScaleListener. The overshoot
        // interpolator (tension 1.2) carries values briefly past 0 before settling at 0.
        ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
        anim.setDuration(500);
        anim.setInterpolator(new OvershootInterpolator(1.2f));
        anim.addUpdateListener(new ViewScaleListener(this, target));
        anim.start();
    }
}
