// Stand-in for the ad SDK's loaded ad (an ad service that can't be had here).
package com.a.b.a.a;

import android.app.Activity;
import android.widget.Toast;

import com.adsdk.client.ad.core.AdItem;

public class b extends AdItem {
    private final Activity activity;

    public b(Activity activity, int layoutRes, int serial) {
        super(layoutRes, "Ad " + serial);
        this.activity = activity;
    }

    /** Shows the ad full-screen: here a toast with its label, on the application's context. */
    public void b() {
        Toast.makeText(activity.getApplicationContext(), label, Toast.LENGTH_LONG).show();
    }
}
