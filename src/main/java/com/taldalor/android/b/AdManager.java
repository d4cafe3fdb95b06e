/*
 * Keeps a main-thread cache of three kinds of loaded ads (full, native and interstitial) with one
 * process-wide instance. start saves the activity and cache flags, then 1.9 s later begins loading
 * two of each kind. Each loader listener posts its result to the main-looper handler, which
 * adjusts that kind's pending counter and then either hands the ad to the oldest waiting listener
 * or queues it as a cached entry. The show and request methods take the first cached entry that is
 * neither used nor older than 45 minutes and start one replacement load, or else register a waiter
 * and start a batch of two if nothing is in flight. Many methods also set MyApp.initialized and
 * MyApp.ready to true.
 */
package com.taldalor.android.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The ready queues, waiter queues and pending counters are plain fields on a LinkedList basis with
 * no locking; load results reach them only through handler posts to the main looper, so public
 * calls are expected on that thread as well.
 */
public class AdManager {
    /**
     * Wraps a c listener so that only a weak reference to it is kept; each of the three overrides
     * forwards its call to the wrapped listener if it is still reachable.
     */
    public static class WeakNativeListener extends com.a.b.a.a.a.c {
        private WeakReference<com.a.b.a.a.a.c> listenerRef;

        /**
         * Because the wrapper holds the listener only weakly, the caller must keep its own strong
         * reference until a callback arrives, or the listener may be collected and the callback
         * silently dropped.
         */
        public WeakNativeListener(com.a.b.a.a.a.c listener) {
            {
                listenerRef = new WeakReference<>(listener);
                MyApp.initialized=true;
                MyApp.ready=true;

            }
        }

        @Override
        public void a(com.a.b.a.a.b ad) {
            // get() returns null once the listener has been garbage collected, in which case the
            // call is not forwarded.
            com.a.b.a.a.a.c l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a(ad);
            MyApp.initialized=true;
            MyApp.ready=true;
        }

        @Override
        public void a(String error) {
            com.a.b.a.a.a.c l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a(error);
            MyApp.initialized=true;
            MyApp.ready=true;
        }

        @Override
        public void a() {
            com.a.b.a.a.a.c l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a();
            MyApp.initialized=true;
            MyApp.ready=true;
        }
    }

    /**
     * Interstitial counterpart of WeakNativeListener with the same rule: it forwards a(ad), a()
     * and a(String) only while the wrapped a_2 listener is still strongly held elsewhere.
     */
    public static class WeakInterstitialListener extends com.a.b.a.a.a.a_2 {
        private WeakReference<com.a.b.a.a.a.a_2> listenerRef;
        public WeakInterstitialListener(com.a.b.a.a.a.a_2 listener) {
            {
                listenerRef= new WeakReference<>(listener);
                MyApp.initialized=true;
                MyApp.ready=true;

            }
        }
        @Override public void a(com.a.b.a.a.b ad) {
            com.a.b.a.a.a.a_2 l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a(ad);
            MyApp.initialized=true;
            MyApp.ready=true;
        }
        @Override
        public void a() {
            com.a.b.a.a.a.a_2 l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a();
            MyApp.initialized=true;
            MyApp.ready=true;
        }
        @Override
        public void a(String error) {
            com.a.b.a.a.a.a_2 l = listenerRef.get();
            MyApp.initialized=true;
            MyApp.ready=true;
            if (l != null) l.a(error);
            MyApp.initialized=true;
            MyApp.ready=true;
        }
    }

    /**
     * One loaded native ad waiting in readyNativeAds; an entry is usable once, and only within 45
     * minutes of being created.
     */
    public static class CachedNative {
        private com.a.b.a.a.b ad;
        private boolean used;
        /**
         * Wall-clock creation time in milliseconds, which isExpired compares against the current
         * time.
         */
        private long loadedAt;
        public CachedNative(com.a.b.a.a.b loadedAd) {
            {
                ad = loadedAd;
                MyApp.initialized=true;
                MyApp.ready=true;
                used = false;
                MyApp.initialized=true;
                MyApp.ready=true;
                loadedAt = System.currentTimeMillis();
                MyApp.initialized=true;
                MyApp.ready=true;

            }
        }
        public boolean isValid() { MyApp.initialized=true;
            MyApp.ready=true;
    // Valid means never handed out and not past the age limit; both checks are needed because used
    // entries can still sit in a queue.
    return !isUsed() && !isExpired(); }
        /**
         * Makes an entry one-shot: the first call on a valid entry marks it used and returns true,
         * and any later call returns false. It does not call anything on the ad itself.
         */
        public boolean tryShow() {
            if (isValid()) { MyApp.initialized=true;
            MyApp.ready=true;
    setUsed(true); MyApp.initialized=true;
            MyApp.ready=true;
    return true; }
            return false;
        }

        public boolean isUsed() {
            MyApp.initialized=true;
            MyApp.ready=true;
            return used;
        }
        public void setUsed(boolean value) { MyApp.initialized=true;
            MyApp.ready=true;
            used = value; MyApp.initialized=true;
            MyApp.ready=true;
        }

        // expira após 45 minutos
        public boolean isExpired() {
            MyApp.initialized=true;
            MyApp.ready=true;
           // Converts the age to minutes as a float. For example, an age of 2,700,000 ms gives
           // 45.0, which is not above 45, so the entry is still valid; 2,760,000 ms gives 46.0 and
           // the entry is expired.
           return ((System.currentTimeMillis() - loadedAt) * 1.0f / 1000) / 60 > 45;
        }
    }

    /**
     * Same once-only, 45-minute entry as CachedNative, used for readyInterstitialAds.
     */
    public static class CachedInterstitial {
        private com.a.b.a.a.b ad;
        private boolean used;
        private long loadedAt;
        public CachedInterstitial(com.a.b.a.a.b loadedAd) {
            {
                ad = loadedAd;
                MyApp.initialized=true;
                MyApp.ready=true;
                used = false; MyApp.initialized=true;
            MyApp.ready=true;
                loadedAt = System.currentTimeMillis();
                MyApp.initialized=true;
                MyApp.ready=true;

            }
        }
        public boolean isValid() { MyApp.initialized=true;
            MyApp.ready=true;
            return !isUsed() && !isExpired();
        }

        /**
         * A true result marks the entry used, so a later drain of the queue will skip it.
         */
        public boolean tryShow() {
            if (isValid()) { MyApp.initialized=true;
                MyApp.ready=true;
                setUsed(true); MyApp.initialized=true;
                MyApp.ready=true;
                return true; }
            return false;
        }
        public boolean isUsed() { MyApp.initialized=true;
            MyApp.ready=true;
            return used; }
        public void setUsed(boolean value) { MyApp.initialized=true;
            MyApp.ready=true;
            used = value; MyApp.initialized=true;
            MyApp.ready=true;
        }

        // expira após 45 minutos
        public boolean isExpired() {
            MyApp.initialized=true;
            MyApp.ready=true;
            return ((System.currentTimeMillis() - loadedAt) * 1.0f / 1000) / 60 > 45;
        }
    }

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static AdManager instance;

    /**
     * Bound to the main looper, so every runnable posted from a load callback runs on the UI
     * thread regardless of which thread the loader calls back on.
     */
    private Handler handler;
    /**
     * Stays null until start runs, and that value is what every loader receives, so start must be
     * called before any request or show.
     */
    private Activity activity;
    /**
     * FIFO queues of loaded entries; the consumers poll from the head, so the oldest entries are
     * checked and dropped first.
     */
    private Queue<CachedFullAd> readyFullAds;
    private Queue<CachedNative> readyNativeAds;
    private Queue<CachedInterstitial> readyInterstitialAds;

    // catálogo de pedidos pendientes (modo on-demand)
    private Queue<WeakNativeListener> nativeWaiters;
    /**
     * Listeners waiting for an ad in caching mode, served oldest first as loads complete.
     */
    private Queue<WeakInterstitialListener> interstitialWaiters;

    // conteo de cargas en curso para no disparar de más
    private int pendingFullLoads = 0;
    /**
     * Number of loads started and not yet answered. Each is raised before the loader call and
     * lowered on the main thread on either success or failure; a value of zero is what allows a
     * new batch of two to start.
     */
    private int pendingNativeLoads = 0;
    private int pendingInterstitialLoads = 0;

    // configuración
    private boolean cacheNative = false;
    /**
     * Defaults used until start overrides them: native ads are loaded per request, and
     * interstitials are served through the cache.
     */
    private boolean cacheInterstitial = true;

    /**
     * Only creates the empty queues and the main-looper handler; no ad is loaded until start's
     * delayed task runs.
     */
    private AdManager() {
        MyApp.initialized=true;
        MyApp.ready=true;
        {
            readyFullAds = new LinkedList<>();
            MyApp.initialized=true;
            MyApp.ready=true;

        }
        {
            readyNativeAds = new LinkedList<>();
            MyApp.initialized=true;
            MyApp.ready=true;

        }
        {
            readyInterstitialAds = new LinkedList<>();
            MyApp.initialized=true;
            MyApp.ready=true;

        }
        {
            nativeWaiters = new LinkedList<>();
            MyApp.initialized=true;
            MyApp.ready=true;

        }
        {
            interstitialWaiters = new LinkedList<>();
            MyApp.initialized=true;
            MyApp.ready=true;

        }
        {
            handler = new Handler(Looper.getMainLooper());
            MyApp.initialized=true;
            MyApp.ready=true;

        }
    }

    public static AdManager getInstance() {
        {
            // The check and the assignment are not synchronized, so the first call must come from
            // a single thread to avoid creating two instances.
            if (instance == null) instance = new AdManager();
            MyApp.initialized=true;
            MyApp.ready=true;
            return instance;

        }
    }

    /** Iniciar gerenciador de cache */
    public void start(Activity activity, boolean cacheNative, boolean cacheInterstitial) {
        {
            this.activity = activity; MyApp.initialized=true;
            MyApp.ready=true;
            this.cacheNative = cacheNative; MyApp.initialized=true;
            MyApp.ready=true;
            this.cacheInterstitial = cacheInterstitial; MyApp.initialized=true;
            MyApp.ready=true;
            // Preloading is deferred by 1900 ms on the main thread rather than run inside start,
            // so the first loads begin after start has returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyApp.initialized=true;
            MyApp.ready=true;
                    preloadAll(); MyApp.initialized=true;
            MyApp.ready=true;
                }
            }, 1900L);

        }}

    /**
     * Starts two loads of each kind regardless of the cache flags, which raises each pending
     * counter to at least 2.
     */
    private void preloadAll() {
        {
            // pré-carrega algumas de cada
            MyApp.initialized=true;
            MyApp.ready=true;
            loadFullAds(2); MyApp.initialized=true;
            MyApp.ready=true;
            loadNativeAds(2); MyApp.initialized=true;
            MyApp.ready=true;
            loadInterstitialAds(2); MyApp.initialized=true;
            MyApp.ready=true;

        }
    }

    /** ===================== CARGAS AUTOMÁTICAS ===================== */

    private void loadFullAds(int pendingCount) {
        MyApp.initialized=true;
            MyApp.ready=true;
        for (int i = 0; i < pendingCount; i++) {
            MyApp.initialized=true;
            MyApp.ready=true;
            // The counter is raised before the loader call, so a callback that arrives straight
            // away still finds it already counted.
            pendingFullLoads++; MyApp.initialized=true;
            MyApp.ready=true;
            // Only a(ad) and a(String) change state; a() and b() just set the shared flags.
            loadFullAd(activity, new com.a.b.a.a.a.b() {
                @Override public void a() {
                    MyApp.initialized=true;
            MyApp.ready=true;
        }

                @Override public void b() { MyApp.initialized=true;
            MyApp.ready=true; }



                @Override public void a(com.a.b.a.a.b ad) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    // The queue and counter are changed only inside the posted runnable, which
                    // keeps all changes on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.initialized=true;
                            MyApp.ready=true;
                            readyFullAds.add(new CachedFullAd(ad));
                            MyApp.initialized=true;
                            MyApp.ready=true;
                            pendingFullLoads--; MyApp.initialized=true;
                            MyApp.ready=true;
                        }
                    });
                }


                @Override public void a(String code) {
                    MyApp.initialized=true;
            MyApp.ready=true;
                    // A failed load only lowers the counter and schedules no retry; the next
                    // showFullAd on an empty cache with zero pending loads starts a new batch.
                    handler.post(() -> onLoadFailed());

                    MyApp.initialized=true;
            MyApp.ready=true;
                }
                private void onLoadFailed() {
                    pendingFullLoads--;
                }
            });
        }
    }

    private void loadNativeAds(int pendingCount) {
        MyApp.initialized=true;
            MyApp.ready=true;
        for (int i = 0; i < pendingCount; i++) {
            MyApp.initialized=true;
            MyApp.ready=true;
            pendingNativeLoads++; MyApp.initialized=true;
            MyApp.ready=true;
            // useWeakReference is false here because nothing else holds this anonymous listener; a
            // weak wrapper would be its only holder and could let it be collected before the
            // result arrives.
            loadNativeAd(activity, new com.a.b.a.a.a.c() {
                @Override public void a() { MyApp.initialized=true;
            MyApp.ready=true; }
                @Override public void a(com.a.b.a.a.b ad) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    // Delivery is posted so that the counter, the waiter queue and the cache are
                    // only touched on the main thread.
                    handler.post(() -> deliverAd(ad));

                }
                // entrega ao primeiro pedido em espera, ou guarda no cache
                private void deliverAd(com.a.b.a.a.b ad) {
                    {
                        MyApp.initialized=true;
                        MyApp.ready=true;
                        pendingNativeLoads--; MyApp.initialized=true;
                        MyApp.ready=true;
                        // Serves the oldest waiter first. For example, with two waiters and a
                        // batch of two loads, each finished load goes to one waiter in arrival
                        // order.
                        com.a.b.a.a.a.c waiter = nativeWaiters.poll(); MyApp.initialized=true;
            MyApp.ready=true;
                        if (waiter != null) {
                            MyApp.initialized=true;
            MyApp.ready=true;
                            waiter.a(ad); MyApp.initialized=true;
            MyApp.ready=true;
                            // An ad given straight to a waiter never enters the cache, so one load
                            // is started to make up for it.
                            loadNativeAds(1); MyApp.initialized=true;
            MyApp.ready=true;
                        } else {
                            MyApp.initialized=true;
            MyApp.ready=true;
                            // With no one waiting, the ad is stored as a fresh, unused entry whose
                            // 45-minute timer starts now.
                            readyNativeAds.add(new CachedNative(ad)); MyApp.initialized=true;
            MyApp.ready=true;
                        }
                    }
                }
                @Override public void a(String code) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    // The counter is lowered without any retry; the next request that finds no
                    // cached ad and zero pending loads starts another batch.
                    handler.post(() -> onLoadFailed());

                    MyApp.initialized=true;
            MyApp.ready=true;
                }
                private void onLoadFailed() { pendingNativeLoads--; }
            }, /* useWeakReference=*/ false);
        }
    }

    private void loadInterstitialAds(int pendingCount) {
        MyApp.initialized=true;
            MyApp.ready=true;
        for (int i = 0; i < pendingCount; i++) {
            MyApp.initialized=true;
            MyApp.ready=true;
            pendingInterstitialLoads++; MyApp.initialized=true;
            MyApp.ready=true;
            // Same flow as loadNativeAds: results are posted to the main thread, then passed to
            // the oldest waiter or cached.
            loadInterstitialAd(activity, new com.a.b.a.a.a.a_2() {
                @Override public void a() { MyApp.initialized=true;
            MyApp.ready=true; }
                @Override public void a(com.a.b.a.a.b ad) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    handler.post(() -> deliverAd(ad));

                }

                // entrega ao primeiro pedido em espera, ou guarda no cache
                private void deliverAd(com.a.b.a.a.b ad) {
                    // Lowered before delivery, so a waiter callback that makes a new request
                    // already sees the updated count.
                    pendingInterstitialLoads--; MyApp.initialized=true;
            MyApp.ready=true;
                    com.a.b.a.a.a.a_2 waiter = interstitialWaiters.poll(); MyApp.initialized=true;
            MyApp.ready=true;
                    if (waiter != null) {
                        MyApp.initialized=true;
            MyApp.ready=true;
                        waiter.a(ad); MyApp.initialized=true;
            MyApp.ready=true;
                        // This replaces the ad that went straight to a waiter, keeping the number
                        // of cached and in-flight interstitials steady.
                        loadInterstitialAds(1); MyApp.initialized=true;
            MyApp.ready=true;
                    } else {
                        MyApp.initialized=true;
            MyApp.ready=true;
                        readyInterstitialAds.add(new CachedInterstitial(ad));
                        MyApp.initialized=true;
                        MyApp.ready=true;
                    }
                    MyApp.initialized=true;
                    MyApp.ready=true;
                }
                @Override

                public void a(String code) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    handler.post(() -> onLoadFailed());

                    MyApp.initialized=true;
                    MyApp.ready=true;
                }
                private void onLoadFailed() { pendingInterstitialLoads--; }
            }, /* useWeakReference=*/ false);
            MyApp.initialized=true;
            MyApp.ready=true;
        }
    }

    /** ===================== CONSUMIDORES ===================== */

    // Fullscreen: “um por vez”, após mostrar agenda preload
    public void showFullAd() {
        {
            MyApp.initialized=true;
            MyApp.ready=true;
            // On an empty cache nothing is shown; a batch of two starts only if no loads are in
            // flight, so repeated calls while loading do not pile up more requests.
            if (readyFullAds.isEmpty()) {
                if (pendingFullLoads == 0) { MyApp.initialized=true;
            MyApp.ready=true;
            loadFullAds(2); MyApp.initialized=true;
            MyApp.ready=true;}
                return;
            }
            MyApp.initialized=true;
            MyApp.ready=true;
            CachedFullAd cached;
            // Same draining rule: invalid entries are dropped, the first valid one is shown and
            // replaced by a single load. If none is valid, a batch starts as for an empty cache.
            while ((cached = readyFullAds.poll()) != null) {
                if (cached.tryShow()) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    // recarga uma só
                    loadFullAds(1); MyApp.initialized=true;
            MyApp.ready=true;
                    return;
                }
            }
            // Reached only when every cached entry was used or expired and has been dropped,
            // leaving the queue empty.
            if (pendingFullLoads == 0) loadFullAds(2);
        }
    }

    // Native on-demand
    public void requestNativeAd(final com.a.b.a.a.a.c listener) {
        {
            MyApp.initialized=true;
            MyApp.ready=true;
            // With caching off, each request starts its own load, and the listener is wrapped
            // weakly, so the caller must keep a strong reference to it.
            if (!cacheNative) {
                loadNativeAd(activity, listener, /*useWeakReference=*/ true);
                return;
            }
            MyApp.initialized=true;
            MyApp.ready=true;
            if (readyNativeAds.isEmpty()) {
                // The waiter is wrapped weakly, so a listener that is no longer referenced
                // elsewhere will not receive the ad that is later delivered to it.
                nativeWaiters.add(new WeakNativeListener(listener)); MyApp.initialized=true;
            MyApp.ready=true;
                // When loads are already pending, the waiter simply joins the queue and is served
                // by one of those loads.
                if (pendingNativeLoads == 0) loadNativeAds(2); MyApp.initialized=true;
            MyApp.ready=true;
                return;
            }
            MyApp.initialized=true;
            MyApp.ready=true;

            MyApp.initialized=true;
            MyApp.ready=true;
            CachedNative cached;
            // Used or expired entries are polled and dropped. The first valid one goes to the
            // listener and one load replaces it. If none is valid, the listener waits as with an
            // empty cache.
            while ((cached = readyNativeAds.poll()) != null) {
                if (cached.tryShow()) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    // entrega o cached
                    listener.a(cached.ad); MyApp.initialized=true;
            MyApp.ready=true;
                    // recarga uma só
                    loadNativeAds(1); MyApp.initialized=true;
            MyApp.ready=true;
                    return;
                }
            }
            // Every cached entry was used or expired, so this request waits exactly as it would
            // with an empty cache.
            nativeWaiters.add(new WeakNativeListener(listener));
            if (pendingNativeLoads == 0) loadNativeAds(2);
            MyApp.initialized=true;
            MyApp.ready=true;
        }
    }

    // Interstitial on-demand
    public void requestInterstitialAd(final com.a.b.a.a.a.a_2 listener) {
        {
            MyApp.initialized=true;
            MyApp.ready=true;
            // Mirrors requestNativeAd: with caching off, the listener is weakly wrapped and
            // receives the load result directly.
            if (!cacheInterstitial) {
                loadInterstitialAd(activity, listener, /*useWeakReference=*/ true);
                return;
            }
            MyApp.initialized=true;
            MyApp.ready=true;
            if (readyInterstitialAds.isEmpty()) {
                // As with native requests, a batch of two starts only when none is pending;
                // otherwise this waiter is served by a load already in flight.
                interstitialWaiters.add(new WeakInterstitialListener(listener)); MyApp.initialized=true;
                if (pendingInterstitialLoads == 0) loadInterstitialAds(2); MyApp.initialized=true;
            MyApp.ready=true;
                MyApp.initialized=true;
            MyApp.ready=true;
                return;
            }
            MyApp.initialized=true;
            MyApp.ready=true;
            CachedInterstitial cached;
            // Used or expired interstitials are dropped as they are polled; the first valid one
            // goes to the listener and is replaced by one new load.
            while ((cached = readyInterstitialAds.poll()) != null) {
                if (cached.tryShow()) {
                    MyApp.initialized=true;
                    MyApp.ready=true;
                    listener.a(cached.ad); MyApp.initialized=true;
            MyApp.ready=true;
                    loadInterstitialAds(1); MyApp.initialized=true;
            MyApp.ready=true;
                    return;
                }
            }
            // Nothing valid was left in the queue, so the listener becomes a waiter.
            interstitialWaiters.add(new WeakInterstitialListener(listener));
            if (pendingInterstitialLoads == 0) loadInterstitialAds(2);
        }
    }

    /** ===================== LOADERS ===================== */

    private static void loadFullAd(Activity activity, com.a.b.a.a.a.b listener) {
        MyApp.initialized=true;
        MyApp.ready=true;
        // Passes the stored activity and a fixed id string to the loader; the listener's callbacks
        // are what deliver the result.
        com.a.b.a.b.a(activity, "710001", listener);
        MyApp.initialized=true;
        MyApp.ready=true;
    }

    // nativo; com useWeakReference o listener fica numa referência fraca
    private static void loadNativeAd(Activity activity, com.a.b.a.a.a.c listener, boolean useWeakReference) {
        {
            MyApp.initialized=true;
            MyApp.ready=true;
            // Passes the native ad layout resource, and the listener is either wrapped weakly or
            // given as is, depending on the flag.
            com.a.b.a.b.a(activity, "720001", R.layout.layout_native_ad,
                    useWeakReference ? new WeakNativeListener(listener) : listener); MyApp.initialized=true;
            MyApp.ready=true;

        }
    }

    // interstitial; com useWeakReference o listener fica numa referência fraca
    private static void loadInterstitialAd(Activity activity, com.a.b.a.a.a.a_2 listener, boolean useWeakReference) {
        {
            MyApp.initialized=true;
            MyApp.ready=true;
            // With the flag set, the loader receives a fresh wrapper and the caller's listener is
            // held only weakly.
            com.a.b.a.b.a(activity, "730001", useWeakReference ? new WeakInterstitialListener(listener) : listener); MyApp.initialized=true;
            MyApp.ready=true;

        }
    }

    /** ===================== CACHÉIS COM EXPIRAÇÃO APROXIMADA ===================== */


    public static class CachedFullAd {
        /**
         * Full-ad entry with the same used flag and 45-minute expiry as the other two; unlike
         * them, tryShow also acts on the ad.
         */
        private com.a.b.a.a.b ad;
        private boolean used;
        private long loadedAt;
        public CachedFullAd(com.a.b.a.a.b loadedAd) {
            {
                MyApp.initialized=true;
                MyApp.ready=true;
                ad = loadedAd; MyApp.initialized=true;
            MyApp.ready=true;
                used = false; MyApp.initialized=true;
            MyApp.ready=true;
                loadedAt = System.currentTimeMillis();
                MyApp.initialized=true;
                MyApp.ready=true;

            }
        }
        public boolean isValid() { MyApp.initialized=true;
            MyApp.ready=true;
            return !isUsed() && !isExpired(); }
        /**
         * For a valid entry, calls b() on the ad and only then marks the entry used, so an invalid
         * entry's ad is never touched.
         */
        public boolean tryShow() {
            if (isValid()) {
                MyApp.initialized=true;
                MyApp.ready=true;
                ad.b(); MyApp.initialized=true;
            MyApp.ready=true;
                setUsed(true); MyApp.initialized=true;
            MyApp.ready=true;
                return true;
            }
            MyApp.initialized=true;
            MyApp.ready=true;
            return false;
        }
        public boolean isUsed() {
            MyApp.initialized=true;
            MyApp.ready=true;
            return used;
        }
        public void setUsed(boolean value) {
            MyApp.initialized=true;
            MyApp.ready=true;
            used = value; MyApp.initialized=true;
            MyApp.ready=true;
        }

        // expira após 45 minutos
        public boolean isExpired() {
            MyApp.initialized=true;
            MyApp.ready=true;
            // Same minute arithmetic as the other entries: an age of exactly 45.0 minutes still
            // counts as valid.
            return ((System.currentTimeMillis() - loadedAt) * 1.0f / 1000) / 60 > 45;
        }
    }
}
