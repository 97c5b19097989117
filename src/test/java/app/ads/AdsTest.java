/*
 * Robolectric tests for the ad code: the loader filling scenes, the interstitial banner's show,
 * close and release reporting, the web interstitial page, and the card's bitmap transforms. A
 * handler registered in setUp records every message it receives. Each test drains the main looper
 * with idle before checking results, since loading and reporting do not finish inline. Firebase
 * calls are read back through TestSupport.firebaseLogs.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.MainActivity;
import com.pupu.cool.freeze2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainApp app;
    private final List<Message> messages = new ArrayList<>();

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        app.addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original once handleMessage
                // returns, which would wipe what and obj.
                messages.add(Message.obtain(msg));
            }
        });
    }

    @Test
    public void loaderFillsEachSceneWithItsCard() {
        AdLoader loader = app.getAdLoader();
        loader.load(AdScene.MEMORY_COMPLETED);
        loader.load(AdScene.MEMORY_SCANNED);
        // Nothing is filled before the looper runs, so the load completes asynchronously.
        assertNull(loader.getAdView(AdScene.MEMORY_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        CommonCardAd card = (CommonCardAd) loader.getAdView(AdScene.MEMORY_COMPLETED);
        assertEquals("Sample ad", ((TextView) card.findViewById(R.id.ad_title)).getText().toString());
        assertTrue(loader.getAdView(AdScene.MEMORY_SCANNED) instanceof FbNativeCardAd);
        // Only the first message is checked: the scene-loaded notice names the first scene loaded,
        // in lower case.
        assertEquals(R.id.msg_ad_common_scene_loaded, messages.get(0).what);
        assertEquals("memory_completed", messages.get(0).obj);
        // Passes only when both the fill and the request events were logged.
        assertFalse(TestSupport.firebaseLogs("logEvent ad_fill_event ").isEmpty() || TestSupport.firebaseLogs("logEvent ad_request_event ").isEmpty());
        loader.release(AdScene.MEMORY_COMPLETED);
        // Release drops the scene's view from the loader.
        assertNull(loader.getAdView(AdScene.MEMORY_COMPLETED));
    }

    @Test
    public void interstitialShowsTheLoadedAdAndReportsShownOnceAndClosed() {
        // A running MainActivity is in place before anything is triggered.
        Robolectric.setupActivity(MainActivity.class);
        AdTrigger trigger = app.getAdTrigger();
        trigger.trigger(AdScene.MEMORY_COMPLETED_INTERSTITIAL);
        shadowOf(Looper.getMainLooper()).idle();
        RecommendBannerAd banner = trigger.get(AdScene.MEMORY_COMPLETED_INTERSTITIAL);
        banner.show();
        shadowOf(Looper.getMainLooper()).idle();
        String score = ((TextView) banner.adView.findViewById(R.id.tv_recommend_title)).getText().toString();
        // The pattern accepts 89 and 90 to 98 percent; the actual text is the failure message.
        assertTrue(score, score.matches("(89|9[0-8])% of users recommend"));
        // The banner embeds the very view the loader holds for this scene.
        assertSame(app.getAdLoader().getAdView(AdScene.MEMORY_COMPLETED_INTERSTITIAL),
                ((ViewGroup) banner.adView.findViewById(R.id.layout_ad_container)).getChildAt(0));
        banner.adView.invalidate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the redraw, the interstitial show has been reported exactly once.
        assertEquals(1, TestSupport.firebaseLogs("label=ad_facebook_native_interstitial_show").size());

        TextView close = banner.adView.findViewById(R.id.tv_close);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TestSupport.firebaseLogs("label=ad_facebook_native_show_effective").size());
        // Closing reports the effective show once and adds no second interstitial show.
        assertEquals(1, TestSupport.firebaseLogs("label=ad_facebook_native_interstitial_show").size());

        // Released, it closes with no report.
        RecommendBannerAd again = trigger.get(AdScene.MEMORY_COMPLETED_INTERSTITIAL);
        again.show();
        trigger.release(AdScene.MEMORY_COMPLETED_INTERSTITIAL);
        shadowOf(Looper.getMainLooper()).idle();
        // Release also clears the banner's adView.
        assertNull(again.adView);
        assertEquals(1, TestSupport.firebaseLogs("label=ad_facebook_native_show_effective").size());
    }

    @Test
    public void webPageLoadsItsUrlAndItsButtonsDriveIt() {
        app.getAdTrigger().trigger(AdScene.LEFT_SWIPE_WEB);
        // Triggering this scene starts the web page activity, and its intent is reused to build
        // that activity here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebInterstitialActivity page = Robolectric.buildActivity(WebInterstitialActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.ad_web);
        // With no direct_url extra, the page loads the web_url string resource.
        assertEquals(app.getString(R.string.web_url), shadowOf(web).getLastLoadedUrl());
        // History is seeded before the buttons are pressed; each press is counted once below.
        shadowOf(web).pushEntryToHistory("https://first.example/");
        shadowOf(web).pushEntryToHistory("https://next.example/");
        page.findViewById(R.id.adv_web_back_btn).performClick();
        page.findViewById(R.id.adv_web_forward_btn).performClick();
        page.findViewById(R.id.adv_web_refresh_btn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(R.id.msg_ad_com_interstitial_closed, messages.get(0).what);
        // Back finishes the page and posts the closed message with the scene's ordinal as obj.
        assertEquals(AdScene.LEFT_SWIPE_WEB.ordinal(), messages.get(0).obj);

        Intent direct = new Intent(app, WebInterstitialActivity.class).putExtra("direct_url", "https://direct.example/");
        WebInterstitialActivity other = Robolectric.buildActivity(WebInterstitialActivity.class, direct).setup().get();
        // A direct_url extra is loaded as given instead of the resource.
        assertEquals("https://direct.example/", shadowOf((WebView) other.findViewById(R.id.ad_web)).getLastLoadedUrl());
        other.findViewById(R.id.adv_web_close_btn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverCornersStaySquareWhileIconCornersRound() {
        // Native graphics mode makes the transforms really paint pixels, so corner and centre
        // values can be read.
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        CommonCardAd card = new CommonCardAd(app);
        // The cover transform leaves a red corner red, so its corners are not rounded.
        assertEquals(Color.RED, card.getCoverBitmapTransform().transform(source).getPixel(0, 0));
        assertEquals(Color.RED, card.getCoverBitmapTransform().transform(source).getPixel(63, 63));
        // The icon transform clears the corner pixel to alpha 0 but keeps the centre painted.
        assertEquals(0, Color.alpha(card.getIconBitmapTransform().transform(source).getPixel(0, 0)));
        assertFalse(card.getIconBitmapTransform().transform(source).getPixel(32, 32) == 0);
    }
}
