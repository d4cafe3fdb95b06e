// Stand-in for the ad SDK's full-screen ad listener (an ad service that can't be had here).
package com.a.b.a.a.a;

public abstract class b {
    /** Closed. */
    public abstract void a();

    /** Shown. */
    public abstract void b();

    /** Loaded. */
    public abstract void a(com.a.b.a.a.b ad);

    /** Failed to load. */
    public abstract void a(String error);
}
