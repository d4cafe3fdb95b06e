// Stand-in for the ad SDK's interstitial ad listener (an ad service that can't be had here).
package com.a.b.a.a.a;

public abstract class a_2 {
    /** Closed. */
    public abstract void a();

    /** Loaded. */
    public abstract void a(com.a.b.a.a.b ad);

    /** Failed to load. */
    public abstract void a(String error);
}
