/*
 * Checks, under Robolectric, how Chapter and WebView_All react to the integer stored under "Ads"
 * in the "AddBtn" preferences. Each case writes the mode through screen() before building the
 * activity, so onCreate reads the new value. assertShown compares the visibilities of the three ad
 * holders, and leave() exits either by the back key or by clicking the toolbar's ImageButton
 * children. The interstitial cases idle the main looper by hand, because InterstitialAd posts both
 * its load and its close there.
 */
package com.gartetor.kinevideo;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rm.com.android.sdk.ads.nativeAd.RMNativeViewStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chapter and WebView_All pick their ads and their way out by the "Ads" preference. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every case runs over both screens, so each check must hold for Chapter and WebView_All
     * alike.
     */
    private static final Class<?>[] SCREENS = {Chapter.class, WebView_All.class};

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> screen(Class<?> screen, int mode) {
        // commit() writes synchronously, so the mode is stored before the caller's create() or
        // setup() runs onCreate. The returned controller has not been created yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("AddBtn", Context.MODE_PRIVATE).edit().putInt("Ads", mode).commit();
        return Robolectric.buildActivity((Class<Activity>) screen);
    }

    /** Leaves by the back key, or by the toolbar's navigation arrow. */
    private void leave(Activity activity, boolean byArrow) {
        if (!byArrow) {
            activity.onBackPressed();
            return;
        }
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, where the navigation button sits. The loop
        // does not stop after the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Expected visibilities come in the order adView, startAppBanner, nativeStandard. For mode 1
     * that is GONE, VISIBLE, GONE.
     */
    private void assertShown(Activity activity, int adView, int startAppBanner, int nativeStandard) {
        assertEquals(adView, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(startAppBanner, activity.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals(nativeStandard, activity.findViewById(R.id.nativeStandard).getVisibility());
    }

    @Test
    public void eachModeShowsOnlyItsOwnAdView() {
        // MainActivity is built without writing a mode. It stores Ads as 0 itself (see
        // MainActivityTest), so only the AdView may show.
        assertShown(Robolectric.buildActivity(MainActivity.class).setup().get(), View.VISIBLE, View.GONE, View.GONE);
        for (Class<?> s : SCREENS) {
            assertShown(screen(s, 0).setup().get(), View.VISIBLE, View.GONE, View.GONE);
            assertShown(screen(s, 1).setup().get(), View.GONE, View.VISIBLE, View.GONE);
            Activity revmob = screen(s, 2).setup().get();
            assertShown(revmob, View.GONE, View.GONE, View.VISIBLE);
            // In mode 2 the holder must contain exactly one child, and that child must be an
            // RMNativeViewStandard.
            ViewGroup nativeStandard = (ViewGroup) revmob.findViewById(R.id.nativeStandard);
            assertEquals(1, nativeStandard.getChildCount());
            assertTrue(nativeStandard.getChildAt(0) instanceof RMNativeViewStandard);
        }
    }

    @Test
    public void adMobModeLeavesOnlyAfterTheLoadedInterstitialCloses() {
        for (Class<?> s : SCREENS) {
            for (boolean byArrow : new boolean[]{false, true}) {
                Activity activity = screen(s, 0).setup().get();
                // setup() asks for an interstitial, but InterstitialAd.loadAd only posts the load.
                // Idling runs that load, so isLoaded() is true before leaving.
                shadowOf(Looper.getMainLooper()).idle();
                leave(activity, byArrow);
                // With an ad loaded, leaving only shows it, and show() posts the close. The
                // activity is therefore not finishing yet. The second idle delivers onAdClosed,
                // after which it must be finishing.
                assertFalse(activity.isFinishing());
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void adMobModeWithNoInterstitialLoadedLeavesAtOnce() {
        for (Class<?> s : SCREENS) {
            for (boolean byArrow : new boolean[]{false, true}) {
                // create() alone, with no idle, leaves the posted load pending. isLoaded() stays
                // false, so leaving must finish at once.
                Activity activity = screen(s, 0).create().get();
                leave(activity, byArrow);
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void startAppAndRevMobLeaveAtOnceAndAnUnknownModeStays() {
        for (Class<?> s : SCREENS) {
            for (boolean byArrow : new boolean[]{false, true}) {
                // Modes 1 and 2 need no looper work: the activity must already be finishing right
                // after leave().
                for (int mode : new int[]{1, 2}) {
                    Activity activity = screen(s, mode).setup().get();
                    leave(activity, byArrow);
                    assertTrue(activity.isFinishing());
                }
                // Mode 7 matches none of 0, 1 or 2. For such a mode, the test expects the activity
                // to stay open on both ways out.
                Activity unknown = screen(s, 7).setup().get();
                leave(unknown, byArrow);
                assertFalse(unknown.isFinishing());
            }
        }
    }
}
