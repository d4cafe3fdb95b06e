/*
 * Base for all app tests. Before each test it pauses Choreographer frames and clears AdManager's
 * static instance by reflection; after that, every helper moves the main looper's clock itself.
 * startHome waits past the splash and the first loads. openFromHome clicks an entry and builds the
 * activity from the intent home started.
 */
package com.taldalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.b.AdManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Runs the app under Robolectric. AdManager is a singleton that outlives a test in the same
 * sandbox, so each test starts with a new one, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void newAdManager() throws Exception {
        // Frames follow the clock, so animations take their real time.
        ShadowChoreographer.setPaused(true);
        // The private field "instance" is found by name, so renaming it in AdManager makes every
        // test fail here with NoSuchFieldException.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Lets time pass in 10 ms steps: one jump would run work posted meanwhile at the jump's end,
     * not after its own delay.
     */
    protected static void idleFor(long millis) {
        // The last step shrinks to what is left, so 25 ms runs as 10, 10 and 5; a value of 0 or
        // less runs nothing.
        for (long step = 10; millis > 0; millis -= step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis)));
        }
    }

    /**
     * The home screen as the launcher opens it, after the splash (2 s from its first frame), the
     * ad preload and their loads.
     */
    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 2100 covers the 2 s splash with 100 ms to spare, and one more load delay of 300 ms lets
        // the loads started after it finish: 2400 ms in all.
        idleFor(2100 + com.a.b.a.b.LOAD_MILLIS);
        return home;
    }

    /** Clicks a home entry and opens the activity it starts, up to its first frame. */
    protected static <T extends android.app.Activity> T openFromHome(HomeActivity home, int entry, Class<T> type) {
        home.findViewById(entry).performClick();
        // getNextStartedActivity takes the newest intent off Robolectric's queue, so each click's
        // intent is read once.
        Intent intent = shadowOf(home).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two 10 ms steps of the clock, which is enough for the activity's first frame.
        idleFor(20);
        return activity;
    }
}
