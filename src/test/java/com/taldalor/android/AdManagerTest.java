/*
 * Checks AdManager's caching and loading through HomeActivity, with time measured in load delays
 * of com.a.b.a.b.LOAD_MILLIS (300 ms). A full-screen ad shows as a toast reading "Ad " plus a
 * serial that rises with every load. showFullAd turns each shown toast into that serial. openHome
 * stops before Home's own loads start. requestBannersAndFeeds and filled ask for ads as screens do
 * and report how many views each container received. Each test relies on AppTestBase for a fresh
 * AdManager.
 */
package com.taldalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.b.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class AdManagerTest extends AppTestBase {
    /**
     * Every wait below is counted in this delay, so changing it in the loader moves all the timing
     * here.
     */
    private static final long LOAD = com.a.b.a.b.LOAD_MILLIS;

    /** Shows a full-screen ad and notes the number of the ad shown, if any. */
    private static void showFullAd(List<Integer> shown) {
        int toasts = ShadowToast.shownToastCount();
        AdManager.getInstance().showFullAd();
        // A toast count that did not grow means nothing was shown and nothing is noted; otherwise
        // the serial after "Ad " is kept, so "Ad 3" gives 3.
        if (ShadowToast.shownToastCount() > toasts) {
            shown.add(Integer.valueOf(ShadowToast.getTextOfLatestToast().substring("Ad ".length())));
        }
    }

    /** Home as opened, before its preload (1.9 s) and banner (2 s). */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void fullAdsShowOldestFirstOnceEachWithOneReloadAfterEachShow() {
        openHome();
        List<Integer> shown = new ArrayList<>();
        showFullAd(shown); // nothing cached or in flight: a batch of two starts
        showFullAd(shown); // two in flight: no new batch
        // One delay of 300 ms lets both loads of the first batch arrive in the cache.
        idleFor(LOAD);
        for (int i = 0; i < 3; i++) {
            showFullAd(shown); // two are shown; the third finds only their two reloads in flight
        }
        // The first round showed the two batch ads, and its third call found nothing cached.
        assertEquals(2, shown.size());
        idleFor(LOAD);
        for (int i = 0; i < 3; i++) {
            showFullAd(shown);
        }
        // The second round showed the two reloads and again came up empty on its third call,
        // giving 4 in all.
        assertEquals(4, shown.size());
        // Serials come from a rising load counter, so a strictly rising list shows the oldest ad
        // went first and no ad was shown twice.
        for (int i = 1; i < shown.size(); i++) {
            assertTrue("oldest first, each once: " + shown, shown.get(i) > shown.get(i - 1));
        }
    }

    @Test
    @Config(instrumentedPackages = "com.taldalor.android.b") // its System.currentTimeMillis follows the test clock
    public void cachedAdsExpireAfter45MinutesAndRequestsLoadNewOnes() {
        HomeActivity home = startHome();
        AdManager.getInstance().start(home, true, true);
        idleFor(1900 + LOAD); // a second preload: every cache holds four ads
        // A single 46-minute jump puts every cached ad past the 45-minute age in the test's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        List<Integer> shown = new ArrayList<>();
        showFullAd(shown); // all expired: dropped, and a batch of two starts
        FrameLayout[] banner = new FrameLayout[1];
        FrameLayout[] feed = new FrameLayout[1];
        requestBannersAndFeeds(home, banner, feed); // all expired: the requests wait on new loads
        // Expired ads were dropped rather than shown, so nothing is noted yet.
        assertEquals(0, shown.size());
        idleFor(LOAD);
        showFullAd(shown);
        assertEquals(1, shown.size());
        // Each container holds one view, so the lone banner waiter and the lone feed waiter were
        // served by the new loads, giving "1" + "1".
        assertEquals("11", filled(banner) + filled(feed));
    }

    /** Asks for banners and feed ads as screens do, through BaseActivity. */
    private static void requestBannersAndFeeds(HomeActivity home, FrameLayout[] banners, FrameLayout[] feeds) {
        for (int i = 0; i < banners.length; i++) {
            banners[i] = new FrameLayout(home);
            feeds[i] = new FrameLayout(home);
            home.addBannerAd(banners[i]);
            home.addFeedAd(feeds[i]);
        }
    }

    /**
     * One digit per container, in order, giving its child count; "110" means the first two were
     * filled and the third got nothing.
     */
    private static String filled(FrameLayout[] containers) {
        StringBuilder counts = new StringBuilder();
        for (FrameLayout container : containers) {
            counts.append(container.getChildCount());
        }
        return counts.toString();
    }

    @Test
    public void withoutCachingEachRequestLoadsItsOwnAd() {
        HomeActivity home = openHome(); // the app's own setting: no native or interstitial cache
        FrameLayout[] banners = new FrameLayout[3];
        FrameLayout[] feeds = new FrameLayout[3];
        requestBannersAndFeeds(home, banners, feeds);
        idleFor(LOAD);
        assertEquals("111", filled(banners));
        assertEquals("111", filled(feeds));
        // The banner's child comes from the loaded layout, not from the "Ad N" fallback label, so
        // its text is the ad_label string.
        assertEquals(home.getString(R.string.ad_label), ((TextView) banners[0].getChildAt(0)).getText().toString());
    }

    @Test
    public void withCachingWaitingRequestsAreServedOldestFirst() {
        HomeActivity home = openHome();
        AdManager.getInstance().start(home, true, true);
        FrameLayout[] banners = new FrameLayout[3];
        FrameLayout[] feeds = new FrameLayout[3];
        requestBannersAndFeeds(home, banners, feeds); // all wait on one batch of two per kind
        idleFor(LOAD);
        // One batch of two per kind serves the first two waiters, and the third is still empty.
        assertEquals("110", filled(banners));
        assertEquals("110", filled(feeds));
        idleFor(LOAD); // the reloads serve the third waiter, then fill the cache
        assertEquals("111", filled(banners));
        assertEquals("111", filled(feeds));

        FrameLayout[] cachedBanner = new FrameLayout[1];
        FrameLayout[] cachedFeed = new FrameLayout[1];
        requestBannersAndFeeds(home, cachedBanner, cachedFeed);
        assertEquals("served from the cache at once", "1", filled(cachedBanner));
        assertEquals("served from the cache at once", "1", filled(cachedFeed));
    }
}
