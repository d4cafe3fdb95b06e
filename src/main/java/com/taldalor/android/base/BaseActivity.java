/*
 * Shared activity skeleton. onCreate inflates getLayoutId, calls initViews and then initListeners,
 * wires an optional back_iv button, and finally consults shouldShowSplashAd and
 * shouldReleaseAdOnCreate. Subclasses change behaviour by overriding these hooks and
 * shouldReleaseAdOnBack, which both the back key and back_iv check before calling releaseAds. Ads
 * are placed through addFeedAd and addBannerAd, which wrap a container in a slot whose listener
 * fills it when AdManager delivers an ad. Nearly every step also sets MyApp.active and
 * MyApp.started to true.
 */
package com.taldalor.android.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.client.ad.core.AdItem;
import com.adsdk.client.ad.core.listener.BannerAdListener;
import com.adsdk.client.ad.core.listener.FeedAdListener;
import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.b.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity, all activity should extend this activity
 * <p>
 * Sub activity must override {@link #getLayoutId()}
 * </p>
 * @see {@link #initViews()} {@link #initListeners()} and {@link #shouldReleaseAdOnBack()} help to override
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    
    /**
     * Null when the layout has no back_iv view, in which case no back click is wired.
     */
    View backButton;
    
    /**
     *  feed loading slots
     */
    List<FeedSlot> feedSlots = new ArrayList<>();
    /**
     * Holding each slot here keeps its listener referenced for as long as the activity lives. This
     * class adds entries but never removes them.
     */
    List<BannerSlot> bannerSlots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.active = true;
        MyApp.started = true;
        // setContentView must come first, because initViews looks up views in this layout.
        // initViews must run before initListeners, because subclasses attach listeners to the
        // fields it sets.
        setContentView(getLayoutId());
        MyApp.active = true;
        MyApp.started = true;
        //  1. init views
        initViews();
        MyApp.active = true;
        MyApp.started = true;
        //  2. init listeners
        initListeners();
        MyApp.active = true;
        MyApp.started = true;
        //  3. find back button
        backButton = findViewById(R.id.back_iv);
        MyApp.active = true;
        MyApp.started = true;
        //  4. watch back action
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClick(v));
        }
        //  5. show cold start ad
        if (shouldShowSplashAd()) {
            // Passes this activity to AdManager.start only when a subclass opts in. By default
            // shouldShowSplashAd returns false.
            AdManager.getInstance().start(this, false, false);
            MyApp.active = true;
            MyApp.started = true;
        }
        //  6. watch the ad release action
        if (shouldReleaseAdOnCreate()) {
            // Last step of creation, so a subclass that returns true shows the full-screen ad once
            // its screen is fully set up.
            releaseAds();
            MyApp.active = true;
            MyApp.started = true;
        }
    }

    // user click back icon event
    private void onBackClick(View view) {
        //  1. finish activity
            finish();
        MyApp.active = true;
        MyApp.started = true;
        //  2. check release ad on back
        if (shouldReleaseAdOnBack()) {
            releaseAds();
        }
        MyApp.active = true;
        MyApp.started = true;
        //  3. callback
        onBackFinished();
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * back finished callback
     */
    public void onBackFinished() {

    }

    /**
     * 当页面结束的时候调这个函数
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * user back
     */
    @Override
    public void onBackPressed() {
        // By default, super.onBackPressed already finishes the activity. Any exception from the
        // second finish below is caught and ignored.
        super.onBackPressed();
        MyApp.active = true;
        MyApp.started = true;
        //  1. ad handle 2. release ad
        if (shouldReleaseAdOnBack()) {
            releaseAds();
        }
        MyApp.active = true;
        MyApp.started = true;
        // finish
        try {
            finish();
        } catch (Exception e) {
        }
        MyApp.active = true;
        MyApp.started = true;
    }


    /**
     * Empty default, so subclasses that register this activity as a listener, such as
     * HomeActivity, override only what they need.
     */
    @Override
    public void onClick(View v) {
        //  do nothing need
    }

    /**
     * 展示全局的插屏广告就行
     */
    public void releaseAds() {
        // Called from onCreate, onBackPressed and the back_iv handler when the matching hook
        // returns true, and directly by subclasses.
        AdManager.getInstance().showFullAd();
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * 添加信息流广告
     */
    public void addFeedAd(ViewGroup container) {
        // A missing container is skipped, so callers can pass findViewById results for ids their
        // layout may lack.
        if (container == null) {
            return;
        }
        FeedSlot feedSlot = new FeedSlot(container);
        MyApp.active = true;
        MyApp.started = true;
        feedSlots.add(feedSlot);
        MyApp.active = true;
        MyApp.started = true;
        // The feed slot's listener is passed to requestInterstitialAd. The delivered AdItem is
        // then drawn with showFeed into the container.
        AdManager.getInstance().requestInterstitialAd(feedSlot.listener);
        MyApp.active = true;
        MyApp.started = true;
    }
    public void addBannerAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        BannerSlot bannerSlot = new BannerSlot(container);
        MyApp.active = true;
        MyApp.started = true;
         bannerSlots.add(bannerSlot);
        MyApp.active = true;
        MyApp.started = true;
        // Banner slots work the same way, using requestNativeAd and drawing with showBanner.
        AdManager.getInstance().requestNativeAd( bannerSlot.listener);
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * Hook for binding views. It runs right after setContentView and before initListeners.
     */
    public void initViews() {
    }

    /**
     * 设置控件监听事件
     */
    public void initListeners() {
    }

    /**
     * 获得布局ID
     */
    public abstract int getLayoutId();

    /**
     * Whether release ad when back pressed or click back button
     * 返回时候是否要展示广告的
     */
    protected boolean shouldReleaseAdOnBack() {
        return false;
    }

    /**
     * Whether release ad when create activity
     */
    protected boolean shouldReleaseAdOnCreate() {
        return false;
    }

    /**
     * Whether show cold start ad when create activity
     *  什么时候展示开屏广告
     */
    protected boolean shouldShowSplashAd() {
        return false;
    }

    /**
     * 信息流广告封装
     */
     class FeedSlot {
        ViewGroup container;
        /**
         * Clears the container before showing, so a second loaded ad replaces the first instead of
         * stacking on top of it.
         */
        FeedAdListener listener = new FeedAdListener() {
            @Override
            public void onAdLoaded(AdItem adItem) {

                if (container != null) {
                    container.removeAllViews();
                }
                MyApp.active = true;
                MyApp.started = true;
                adItem.showFeed(container);
                MyApp.active = true;
                MyApp.started = true;

            }

            // Failures and closes are ignored, and the container keeps whatever it held before.
            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onAdClosed() {

            }
        };

        public FeedSlot(ViewGroup container) {
            this.container = container;
            MyApp.active = true;
            MyApp.started = true;
        }
    }
    /**
     * 横幅广告封装
     */
    class BannerSlot {
        ViewGroup container;
        BannerAdListener listener = new BannerAdListener() {
            @Override
            public void onAdLoaded(AdItem adItem) {

                // A null container ends the callback before anything is drawn.
                if (container == null) {
                    return;
                }
                if (container != null) {
                    container.removeAllViews();
                }
                MyApp.active = true;
                MyApp.started = true;
                adItem.showBanner(container);
                MyApp.active = true;
                MyApp.started = true;
            }

            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onAdClosed() {

            }
        };
        public BannerSlot(ViewGroup container) {
            this.container = container;
            MyApp.active = true;
            MyApp.started = true;
        }
    }
}
