// Stand-in for the ad SDK's feed (interstitial) ad listener (an ad service that can't be had
// here): the readable name of com.a.b.a.a.a.a_2, whose callbacks it passes on.
package com.adsdk.client.ad.core.listener;

import com.adsdk.client.ad.core.AdItem;

public abstract class FeedAdListener extends com.a.b.a.a.a.a_2 {
    public abstract void onAdLoaded(AdItem adItem);

    public abstract void onAdFailed(String msg);

    public abstract void onAdClosed();

    @Override
    public void a(com.a.b.a.a.b ad) {
        onAdLoaded(ad);
    }

    @Override
    public void a(String error) {
        onAdFailed(error);
    }

    @Override
    public void a() {
        onAdClosed();
    }
}
