/*
 * Tests the home screen from splash to exit: how long the splash stays and when the banner loads,
 * which screen each entry starts, and the exit chain from home to ExitActivity to
 * ExitConfirmActivity. Activities are built by hand, so each result is handed back with
 * receiveResult in the order a real stack would return them: confirm to exit, then exit to home.
 * openConfirm clicks "yes" and checks request code 40005. assertStartedHome checks that the next
 * started intent names HomeActivity.
 */
package com.taldalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.taldalor.android.activity.ExitActivity;
import com.taldalor.android.activity.ExitConfirmActivity;
import com.taldalor.android.activity.FingerActivity;
import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.activity.NameActivity;
import com.taldalor.android.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {
    @Test
    public void splashHidesAfterTwoSecondsThenBannerLoads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View splash = home.findViewById(R.id.splash_layout);
        ViewGroup adContainer = home.findViewById(R.id.ad_container);
        // At 1.9 s the splash is still up and by 2.1 s it is gone, which brackets its 2 s.
        idleFor(1900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        idleFor(200);
        assertEquals(View.GONE, splash.getVisibility());
        // The container is still empty at 2.1 s and holds the banner one load delay later.
        assertEquals(0, adContainer.getChildCount());
        idleFor(com.a.b.a.b.LOAD_MILLIS);
        assertEquals(1, adContainer.getChildCount());
    }

    @Test
    public void entriesStartTheirScreens() {
        HomeActivity home = startHome();
        // Entries and screens pair by index.
        int[] entries = {R.id.setting_btn, R.id.name_layout, R.id.fingerprint_layout};
        Class<?>[] screens = {SettingActivity.class, NameActivity.class, FingerActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // Each read consumes the click's intent, so the next pass of the loop sees only the
            // next click's intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void confirmedExitClosesHome() {
        HomeActivity home = startHome();
        home.onBackPressed();
        IntentForResult exitRequest = shadowOf(home).getNextStartedActivityForResult();
        // Home asks for the exit screen with request code 1.
        assertEquals(1, exitRequest.requestCode);
        int toasts = ShadowToast.shownToastCount();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitRequest.intent).setup().get();
        // Opening the exit screen shows a full-screen ad at once.
        assertEquals("full-screen ad on open", toasts + 1, ShadowToast.shownToastCount());
        idleFor(com.a.b.a.b.LOAD_MILLIS);
        // ad_layout holds one ad after a load delay.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.ad_layout)).getChildCount());

        ExitConfirmActivity confirm = openConfirm(exit);
        confirm.findViewById(R.id.exit).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // Confirm's OK is passed to exit by hand, and exit finishes; exit's own result then goes
        // to home, which finishes too.
        shadowOf(exit).receiveResult(confirm.getIntent(), Activity.RESULT_OK, null);
        assertTrue(exit.isFinishing());
        shadowOf(home).receiveResult(exit.getIntent(), shadowOf(exit).getResultCode(), null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelledExitLeavesHomeOpen() {
        HomeActivity home = startHome();
        home.onBackPressed();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // "no" goes home with RESULT_CANCELED
        exit.findViewById(R.id.no).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertStartedHome(exit);

        // "cancel" on the confirm screen goes home too
        ExitConfirmActivity confirm = openConfirm(exit);
        confirm.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        assertStartedHome(confirm);

        // back on the confirm screen: ExitActivity passes RESULT_CANCELED on and closes
        confirm = openConfirm(exit);
        confirm.onBackPressed();
        assertTrue(confirm.isFinishing());
        shadowOf(exit).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        shadowOf(home).receiveResult(exit.getIntent(), shadowOf(exit).getResultCode(), null);
        // A cancelled result leaves home open.
        assertFalse(home.isFinishing());

        // back on the exit screen
        home.onBackPressed();
        exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        // Back on the exit screen finishes it with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
    }

    private static ExitConfirmActivity openConfirm(ExitActivity exit) {
        exit.findViewById(R.id.yes).performClick();
        IntentForResult request = shadowOf(exit).getNextStartedActivityForResult();
        assertEquals(40005, request.requestCode);
        return Robolectric.buildActivity(ExitConfirmActivity.class, request.intent).setup().get();
    }

    private static void assertStartedHome(Activity activity) {
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
