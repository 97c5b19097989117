/*
 * Main screen that shows CPU temperature and RAM usage gauges, a temperature chart, an auto-clean
 * tip banner and a side drawer of navigation rows. setContent sets the labels, caches the views
 * and wires the click listeners. onShow then builds both RingProgressView gauges, the chart and
 * its Random, so handleEvent and feedChart depend on onShow having run first. handleEvent applies
 * code 1 (CPU info), 2 (RAM info) and 3 (tip refresh). onClick and the gauge clicks start other
 * activities or trigger ad scenes, and the DrawerLayout listener scales and shifts the content as
 * the drawer slides.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.AboutActivity;
import com.CpuCooledActivity;
import com.CpuCoolerActivity;
import com.GiftActivity;
import com.MemoryBoostedActivity;
import com.MemoryBoosterActivity;
import com.SettingsActivity;
import com.pupu.cool.freeze2.R;

import java.util.Random;

public class MainView extends BaseView<MainPresenter> implements DrawerLayout.DrawerListener, View.OnClickListener {

    private TextView tipText;
    private ImageView warnIcon;
    private ImageView arrowIcon;

    /**
     * The drawer panel that the back button opens.
     */
    private ViewGroup navView;
    private DrawerLayout drawerLayout;
    private ViewGroup cpuContainer;
    private ViewGroup ramContainer;
    /**
     * Both gauges are created in onShow, not setContent, and are placed into cpuContainer and
     * ramContainer.
     */
    private RingProgressView cpuGauge;
    private RingProgressView ramGauge;
    private TemperatureChartView chart;
    /**
     * Seeded in onShow and read only by feedChart.
     */
    private Random random;

    public MainView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Passing this as the root attaches the inflated layout to this view and returns this view
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.activity_main_view, this);
    }

    @Override
    public void setContent(View contentView) {
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(
                getActivity().getString(R.string.app_name)
        );
        ((TextView) contentView.findViewById(R.id.nav_title)).setText(
                getActivity().getString(R.string.app_name)
        );
        ((TextView) contentView.findViewById(R.id.tv_setting)).setText(
                getString(R.string.nav_setting)
        );
        ((TextView) contentView.findViewById(R.id.tv_feed_back)).setText(
                getString(R.string.nav_feed_back)
        );
        ((TextView) contentView.findViewById(R.id.tv_about_us)).setText(
                getString(R.string.nav_about)
        );
        ((TextView) contentView.findViewById(R.id.option_cpu)).setText(
                getString(R.string.main_option_cpu)
        );

        tipText = contentView.findViewById(R.id.tv_main_tip);
        warnIcon = contentView.findViewById(R.id.iv_main_warn);
        arrowIcon = contentView.findViewById(R.id.iv_main_arrow);
        navView = contentView.findViewById(R.id.nav_view);
        drawerLayout = contentView.findViewById(R.id.drawer_layout);
        cpuContainer = contentView.findViewById(R.id.ring1);
        ramContainer = contentView.findViewById(R.id.ring2);
        // Click listeners
        contentView.findViewById(R.id.back).setOnClickListener(this);
        contentView.findViewById(R.id.title_gift).setOnClickListener(this);
        contentView.findViewById(R.id.title_weather).setOnClickListener(this);
        contentView.findViewById(R.id.main_tip_layout).setOnClickListener(this);

        contentView.findViewById(R.id.option_cpu).setOnClickListener(this);
        contentView.findViewById(R.id.rl_setting).setOnClickListener(this);
        contentView.findViewById(R.id.rl_feed_back).setOnClickListener(this);
        contentView.findViewById(R.id.rl_about_us).setOnClickListener(this);
    }

    /**
     * Fills an empty chart with eight points around temp, so the first reading already draws a
     * line. Each point is temp - 1 plus nextInt(1000) % 3, which is 0, 1 or 2, so every point
     * falls between temp-1 and temp+1: for temp 45 each point is 44, 45 or 46. clear() first drops
     * any earlier points.
     */
    public void feedChart(double temp) {
        chart.clear();
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
        chart.addValue(temp - 1 + (random.nextInt(1000) % 3));
    }

    @Override
    public void onShow() {
        super.onShow();

        // Registering the listener makes onDrawerSlide receive slide offsets.
        drawerLayout.addDrawerListener(this);

        cpuGauge = new RingProgressView(getActivity());
        cpuGauge.setType(1);
        cpuGauge.setDesc("CPU");
        // Tapping a gauge opens the same tool that its menu entry opens.
        cpuGauge.setOnClickListener(this::onCpuGaugeClick);
        cpuContainer.addView(cpuGauge);

        ramGauge = new RingProgressView(getActivity());
        ramGauge.setType(2);
        ramGauge.setDesc("RAM");
        ramGauge.setOnClickListener(this::onRamGaugeClick);
        ramContainer.addView(ramGauge);

        FrameLayout container = findViewById(R.id.chart_container);
        chart = new TemperatureChartView(getActivity());
        random = new Random(System.currentTimeMillis());
        container.addView(chart);
        ((TextView) findViewById(R.id.chart_title)).setText(
                getString(R.string.main_cpu_temp)
        );
    }

    private void onCpuGaugeClick(View view){
        openCpuCooler();
    }

    private void onRamGaugeClick(View view){
        openMemoryBooster();
    }

    @Override
    public void handleEvent(int what, Object arg) {
        super.handleEvent(what, arg);

        switch (what){
            // When cpuCoolerIntercal is set (the flag that makes openCpuCooler show
            // CpuCooledActivity), 3 degrees are taken off the reading. The gauge fills at temp/60,
            // so a reading of 48 shown as 45 gives 0.75. The title truncates, so 45.8 shows as
            // 45℃. The first reading seeds the chart through feedChart, and later readings append
            // one point each.
            case 1: {
                CpuInfo cpuInfo = (CpuInfo) arg;
                double temp = cpuInfo.getTemperature();
                if (Prefs.getInstance().getBoolean("cpuCoolerIntercal")){
                    temp -= 3;
                }
                cpuGauge.setCurrentProgress((float)(temp / 60d));
                cpuGauge.setTitle((int)(temp) + "℃");
                if (!chart.hasData()){
                    feedChart(temp);
                } else {
                    chart.addValue(temp);
                }
                break;
            }
            // memoryBoosterInterval, which MemoryCompletedPresenter sets after a clean, lowers the
            // used percent by 5 before display: 70 becomes 65, with progress 0.65 and title 65%.
            case 2: {
                RamInfo ramInfo = (RamInfo) arg;
                int ram = ramInfo.getUsedPercent();
                if (Prefs.getInstance().getBoolean("memoryBoosterInterval")) {
                    ram -= 5;
                }
                ramGauge.setCurrentProgress(ram / 100f);
                ramGauge.setTitle(ram + "%");
                break;
            }
            // Text, text color and both icons switch together on the auto-clean setting, so the
            // banner never mixes the two styles.
            case 3: {
                boolean autoCleanEnabled = appComponent.getServices().getSettings().isAutoCleanEnabled();
                tipText.setText(getString(autoCleanEnabled ? R.string.auto_clean_tip_2 : R.string.auto_clean_tip));
                tipText.setTextColor(getActivity().getResources().getColor(
                        autoCleanEnabled ? R.color.common_white : R.color.main_tip_text));
                warnIcon.setImageResource(autoCleanEnabled ? R.drawable.main_tip_warn_2 : R.drawable.main_tip_warn);
                arrowIcon.setImageResource(autoCleanEnabled ? R.drawable.main_tip_arrow_2 : R.drawable.main_tip_arrow);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tip banner and the drawer's settings row both open settings. Ids with no case are
        // ignored.
        switch (v.getId()){
            case R.id.back: {
                drawerLayout.openDrawer(navView);
                break;
            }
            case R.id.main_tip_layout: {
                openSettings();
                break;
            }
            case R.id.option_cpu: {
                openCpuCooler();
                break;
            }
            case R.id.rl_setting: {
                openSettings();
                break;
            }
            case R.id.rl_feed_back: {
                sendFeedbackEmail(getActivity());
                break;
            }
            case R.id.rl_about_us: {
                openAboutUs();
                break;
            }
            case R.id.title_gift: {
                openGift();
                break;
            }
            case R.id.title_weather: {
                openWeatherPage();
                break;
            }
        }


    }

    private void openSettings(){
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // Every launch in this view that expects a result uses request code 1000.
        getActivity().startActivityForResultWithAnim(intent, 1000);
    }

    public void sendFeedbackEmail(Context context) {
        // ACTION_SENDTO with a mailto URI is handled only by email apps. If none is installed,
        // startActivity throws, the exception is logged, and the tap has no visible effect.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@support.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.nav_feed_back));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeatherPage(){
        // The weather button starts no activity itself; it only triggers the LEFT_SWIPE_WEB ad
        // scene.
        appComponent.getAdTrigger().trigger(AdScene.LEFT_SWIPE_WEB);
    }

    private void openGift() {
        Intent intent = new Intent(getActivity(), GiftActivity.class);
        getActivity().startActivityForResultWithAnim(intent, 1000);

    }

    private void openCpuCooler(){
        // The flag chooses between the scanning screen and the already-cooled screen. In both
        // cases a load of the BACK_MAIN ad scene is requested after the launch.
        if (!Prefs.getInstance().getBoolean("cpuCoolerIntercal") ){
            Intent intent = new Intent(getActivity(), CpuCoolerActivity.class);
            getActivity().startActivityForResultWithAnim(intent, 1000);
        } else {
            Intent intent = new Intent(getActivity(), CpuCooledActivity.class);
            getActivity().startActivityForResultWithAnim(intent, 1000);
        }
        appComponent.getServices().getAdLoader().load(AdScene.BACK_MAIN);
    }

    private void openMemoryBooster(){
        // Same choice as openCpuCooler, keyed on memoryBoosterInterval and choosing between the
        // booster and the already-boosted screen.
        if (!Prefs.getInstance().getBoolean("memoryBoosterInterval")){
            Intent intent = new Intent(getActivity(), MemoryBoosterActivity.class);
            getActivity().startActivityForResultWithAnim(intent, 1000);
        } else {
            Intent intent = new Intent(getActivity(), MemoryBoostedActivity.class);
            getActivity().startActivityForResultWithAnim(intent, 1000);
        }
        appComponent.getServices().getAdLoader().load(AdScene.BACK_MAIN);
    }

    private void openAboutUs(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        // Unlike the other screens, About is started without asking for a result.
        getActivity().startActivityWithAnim(intent);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        transformContent(drawerView, slideOffset);
    }

    /**
     * slideOffset runs from 0 (closed) to 1 (open). The DrawerLayout's first child, the main
     * content, shrinks from scale 1.0 to 0.8 and moves right by the drawer's measured width times
     * the offset. At 0.5 with a 300px drawer, the content sits at scale 0.9, shifted 150px. The
     * drawer itself grows from scale 0.7 to 1.0 and fades in from alpha 0.6 to 1.0.
     */
    private void transformContent(@NonNull View drawerView, float slideOffset) {
        View content = drawerLayout.getChildAt(0);
        float contentScale = 0.2f * (1 - slideOffset) + 0.8f;
        float contentShowWidth = drawerView.getMeasuredWidth() * slideOffset;
        float drawerScale = 0.3f;
        float drawerTransAlpha = 0.4f;
        drawerView.setScaleX(1 - (1 - slideOffset) * drawerScale);
        drawerView.setScaleY(1 - (1 - slideOffset) * drawerScale);
        drawerView.setAlpha(slideOffset * drawerTransAlpha + 1 - drawerTransAlpha);
        drawerView.setBackgroundColor(getResources().getColor(R.color.main_theme_color));
        content.setTranslationX(contentShowWidth);
        content.invalidate();
        content.setScaleX(contentScale);
        content.setScaleY(contentScale);
    }

    /**
     * Required by DrawerLayout.DrawerListener; the slide callback alone drives the effect.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public void refreshGiftIcon(){
        updateGiftIcon();
    }

    private void updateGiftIcon(){
        // Only the first promo item decides the icon: a GamePromo shows the game icon and anything
        // else shows the gift icon. Any exception inside the try, such as an empty item list or
        // null items, falls back to the gift icon.
        ImageView imageView = findViewById(R.id.title_gift);
        PromoConfig promoConfig = AdScene.TRIGGER.getProvider().getPromoConfig();
        try {
            Object o = promoConfig.getItems().get(0);
            if (o instanceof GamePromo){
                imageView.setImageResource(R.drawable.icon_game);
            } else {
                imageView.setImageResource(R.drawable.icon_gift);
            }
        } catch (Exception e){
            e.printStackTrace();
            imageView.setImageResource(R.drawable.icon_gift);
        }

    }

    public void stopChart() {
        chart.stop();
    }
}
