// Stand-in for the ad SDK's loaders (an ad service that can't be had here): each load finishes
// on the main looper after a short delay, like a network load, and hands its listener a new ad.
package com.a.b.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class b {
    /** How long a stand-in load takes. */
    public static final long LOAD_MILLIS = 300;
    private static int loads;

    /** Loads a full-screen ad. */
    public static void a(Activity activity, String unitId, com.a.b.a.a.a.b listener) {
        load(activity, 0, listener::a);
    }

    /** Loads a native ad that shows layoutRes. */
    public static void a(Activity activity, String unitId, int layoutRes, com.a.b.a.a.a.c listener) {
        load(activity, layoutRes, listener::a);
    }

    /** Loads an interstitial ad. */
    public static void a(Activity activity, String unitId, com.a.b.a.a.a.a_2 listener) {
        load(activity, 0, listener::a);
    }

    private static void load(Activity activity, int layoutRes, Consumer<com.a.b.a.a.b> listener) {
        com.a.b.a.a.b ad = new com.a.b.a.a.b(activity, layoutRes, ++loads);
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.accept(ad), LOAD_MILLIS);
    }
}
