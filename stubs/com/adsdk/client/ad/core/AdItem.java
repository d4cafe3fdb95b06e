// Stand-in for the ad SDK's ad item (an ad service that can't be had here).
package com.adsdk.client.ad.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdItem {
    private final int layoutRes;
    protected final String label;

    protected AdItem(int layoutRes, String label) {
        this.layoutRes = layoutRes;
        this.label = label;
    }

    public void showBanner(ViewGroup container) {
        container.addView(adView(container));
    }

    public void showFeed(ViewGroup container) {
        container.addView(adView(container));
    }

    /** The layout the ad was loaded with, or else its label. */
    private View adView(ViewGroup container) {
        if (layoutRes != 0) {
            return LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        }
        TextView view = new TextView(container.getContext());
        view.setText(label);
        return view;
    }
}
