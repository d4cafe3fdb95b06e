/*
 * Drives the fingerprint screen with touches and the looper clock. touch sends one MotionEvent at
 * (10, 10), and resultImage reads which drawable resource a finger's image was made from. The
 * tests cover a full scan of both fingers with its vibration, banner and counting score, an early
 * release that cancels, and the two ways back home, each of which shows a full-screen ad as a
 * toast.
 */
package com.taldalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalor.android.activity.FingerActivity;
import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.ui.FingerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FingerActivityTest extends AppTestBase {
    private static void touch(View view, int action) {
        // Down time and event time are both now, so each call is a fresh gesture of one event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static int resultImage(View finger) {
        ImageView image = finger.findViewById(R.id.iv_finger);
        // getCreatedFromResId gives the resource id the drawable came from, so it compares
        // directly with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bothFingersHeldCountUpToScoreWithItsBand() {
        int toasts = ShadowToast.shownToastCount();
        FingerActivity finger = openFromHome(startHome(), R.id.fingerprint_layout, FingerActivity.class);
        // Toasts are counted from before home opened, so one more means opening the scan screen
        // showed a full-screen ad.
        assertEquals("full-screen ad on open", toasts + 1, ShadowToast.shownToastCount());
        FingerView one = finger.findViewById(R.id.finger1);
        FingerView two = finger.findViewById(R.id.finger2);
        touch(one, MotionEvent.ACTION_DOWN);
        touch(two, MotionEvent.ACTION_DOWN);
        idleFor(3700);
        assertEquals(FingerView.ScanState.SCAN_END, one.getState());
        assertEquals(FingerView.ScanState.SCAN_END, two.getState());
        assertEquals(R.drawable.finger_result, resultImage(one));
        // The end of the scan vibrates for 500 ms, read back from the Vibrator shadow.
        assertEquals(500, shadowOf((Vibrator) finger.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The ad container holds one banner once the scan has ended.
        assertEquals(1, ((ViewGroup) finger.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(View.VISIBLE, finger.findViewById(R.id.reslut_layout).getVisibility());

        idleFor(1500);
        TextView value = finger.findViewById(R.id.reslut_tv);
        int halfway = Integer.parseInt(value.getText().toString());
        // At 1.5 s the shown value lies strictly between 0 and 81, so the score counts up rather
        // than appearing at once.
        assertTrue("counting toward 81: " + halfway, halfway > 0 && halfway < 81);
        // Another 1500 + 20 × 150 + 300 = 4800 ms lets the count finish for any score up to 100.
        idleFor(1500 + 20 * 150 + 300);
        int score = Integer.parseInt(value.getText().toString());
        assertTrue(score >= 81 && score <= 100);
        // Same bands as the screen: a score of 97 expects reslut_text_2.
        int band = score <= 96 ? R.string.result_text_1 : score <= 99 ? R.string.reslut_text_2 : R.string.reslut_text_3;
        assertEquals(finger.getString(band), ((TextView) finger.findViewById(R.id.reslut_text)).getText().toString());
    }

    @Test
    public void earlyReleaseCancelsWithoutResult() {
        FingerActivity finger = openFromHome(startHome(), R.id.fingerprint_layout, FingerActivity.class);
        FingerView one = finger.findViewById(R.id.finger1);
        TextView status = finger.findViewById(R.id.scanning_status);
        touch(one, MotionEvent.ACTION_DOWN);
        idleFor(1000);
        assertEquals(finger.getString(R.string.scanning), status.getText().toString());
        // The finger is released before SCAN_END, which cancels the scan.
        touch(one, MotionEvent.ACTION_UP);
        assertEquals(FingerView.ScanState.SCAN_CANCEL, one.getState());
        assertEquals(finger.getString(R.string.cancel), status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        // The cancel text is gone within 500 ms.
        idleFor(500);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.GONE, finger.findViewById(R.id.reslut_layout).getVisibility());
        // The result drawable was never set on a cancelled finger.
        assertNotEquals(R.drawable.finger_result, resultImage(one));
    }

    @Test
    public void newTestAndBackReturnHomeWithFullAd() {
        FingerActivity finger = openFromHome(startHome(), R.id.fingerprint_layout, FingerActivity.class);
        // One load delay gives AdManager time to have a full-screen ad ready before new_test is
        // clicked.
        idleFor(com.a.b.a.b.LOAD_MILLIS);
        int toasts = ShadowToast.shownToastCount();
        finger.findViewById(R.id.new_test).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(finger).getNextStartedActivity().getComponent().getClassName());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        idleFor(com.a.b.a.b.LOAD_MILLIS);
        // Back also starts home and finishes the scan screen, and it shows a second ad.
        finger.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(finger).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finger.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
