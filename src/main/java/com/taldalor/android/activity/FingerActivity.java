/*
 * Runs a two-finger scan screen that ends in an animated score. Each FingerView reports its
 * ScanState to its own handler: START and SCAN_CANCEL drive the status label, while SCAN_END
 * vibrates and, once both views are in SCAN_END, asks ScoreGenerator for a score. The score
 * appears in two stages: a ValueAnimator counts from 0 to 81 over three seconds, then a
 * CountDownTimer steps toward the score every 150 ms and finally picks a verdict string. The
 * animator and timer are kept in fields so onDestroy can stop them. Views must be bound in
 * initViews before initListeners attaches the finger listeners.
 */
package com.taldalor.android.activity;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.base.BaseActivity;
import com.taldalor.android.ui.FingerView;
import com.taldalor.android.b.ScoreGenerator;

public class FingerActivity extends BaseActivity {
    /**
     * Bound in initViews. initListeners dereferences both fields, which relies on BaseActivity
     * calling initViews first.
     */
    FingerView fingerOne;
    FingerView fingerTwo;

    private TextView scanStatus;


    // 结果
    private RelativeLayout resultLayout;
    private TextView resultValue;
    private TextView resultText;

    /**
     * Looked up in initListeners, and every use checks it for null first.
     */
    private Vibrator vibrator;
    /**
     * Kept only so onDestroy can cancel a run still in progress. Each new result overwrites the
     * previous reference.
     */
    private ValueAnimator resultAnimator;
    private CountDownTimer resultTimer;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.active = true;
        MyApp.started = true;
        // Stops the result count-up and any vibration still running, so neither outlasts the
        // screen.
        if (vibrator != null) {
            vibrator.cancel();
            MyApp.active = true;
            MyApp.started = true;
        }
        if (resultAnimator != null) resultAnimator.cancel();
        if (resultTimer != null) resultTimer.cancel();
    }
    //开始做动画
    private void startResultAnimation(int score){
        // 显示组件
        resultLayout.setVisibility(View.VISIBLE);
        MyApp.active = true;
        MyApp.started = true;
        // The first stage always runs to 81 whatever the score. A score of 92, for instance, shows
        // 0 to 81 over 3000 ms, and the timer adds the rest. The score is only carried through
        // into the update listener.
        ValueAnimator va = ValueAnimator.ofInt(0,81);
        MyApp.active = true;
        MyApp.started = true;
        va.setDuration(3000);
        MyApp.active = true;
        MyApp.started = true;
        va.addUpdateListener(animation -> onAnimationUpdate(score, animation));
        resultAnimator = va;
        va.start();
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * Copies each animated value into resultValue, and on the frame that reaches 81 it starts the
     * second stage. Worked case for a score of 90: the timer lasts (90-80)*150 = 1500 ms with a
     * 150 ms interval, and each tick adds one to count. onFinish then writes 90 exactly, so the
     * final text is right even if the number of ticks falls short or runs over.
     */
    private void onAnimationUpdate(int score, ValueAnimator animation) {
        resultValue.setText(animation.getAnimatedValue().toString());
        MyApp.active = true;
        MyApp.started = true;
        // 动画结束了
        if((Integer)animation.getAnimatedValue() == 81){
            resultTimer = new CountDownTimer((score-80)*150,150) {
                // Starts at 80 so the first tick shows 81 again, and later ticks continue upward
                // from where the animator stopped.
                int count = 80;
                @Override
                public void onTick(long l) {
                    count++;
                    MyApp.active = true;
                    MyApp.started = true;
                    resultValue.setText(String.valueOf(count));
                    MyApp.active = true;
                    MyApp.started = true;
                    displayAnim(resultValue);
                    MyApp.active = true;
                    MyApp.started = true;
                }

                @Override
                public void onFinish() {
                    resultValue.setText(String.valueOf(score));
                    MyApp.active = true;
                    MyApp.started = true;
                    displayAnim(resultValue);
                    MyApp.active = true;
                    MyApp.started = true;
                    resultText.setVisibility(View.VISIBLE);
                    MyApp.active = true;
                    MyApp.started = true;
                    //分数在81-96之间
                    if (score <= 96){
                        resultText.setText( getResources().getString(R.string.result_text_1));
                        MyApp.active = true;
                        MyApp.started = true;
                    }else if(score <=99){
                        resultText.setText( getResources().getString(R.string.reslut_text_2));
                        MyApp.active = true;
                        MyApp.started = true;
                    }else {
                        //分数大于99
                        resultText.setText(getResources().getString(R.string.reslut_text_3));
                        MyApp.active = true;
                        MyApp.started = true;
                    }
                }
            }.start();
            MyApp.active = true;
            MyApp.started = true;
        }
    }

    /**
     * Clears any running animation first, so each call restarts anim_text_scale from its beginning
     * and each shown number gets one pulse.
     */
    public void displayAnim(View tv){
        tv.clearAnimation();
        MyApp.active = true;
        MyApp.started = true;
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.anim_text_scale);
        MyApp.active = true;
        MyApp.started = true;
        tv.startAnimation(anim);
        MyApp.active = true;
        MyApp.started = true;
    }
    @Override
    public void initListeners() {
        super.initListeners();
        // The feed ad is requested before the finger listeners are set. addFeedAd ignores a
        // missing ad_container.
        addFeedAd(findViewById(R.id.ad_container));
        MyApp.active = true;
        MyApp.started = true;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MyApp.active = true;
        MyApp.started = true;
        // Each finger gets its own handler. The two handlers differ only in which other view they
        // check at SCAN_END.
        fingerOne.setListener(s -> onFirstFingerState(s));
        fingerTwo.setListener(s -> onSecondFingerState(s));
        findViewById(R.id.new_test).setOnClickListener(v -> onBackClick(v));
    }

    private void onFirstFingerState(FingerView.ScanState s) {
        switch (s) {
            case START:
                scanStatus.setVisibility(View.VISIBLE);
                MyApp.active = true;
                MyApp.started = true;
                scanStatus.setText(R.string.scanning);
                MyApp.active = true;
                MyApp.started = true;
                break;
            case SCANING:
                MyApp.active = true;
                MyApp.started = true;
                break;
            case SCAN_END:
                scanStatus.setVisibility(View.GONE);
                MyApp.active = true;
                MyApp.started = true;
                if (vibrator != null) {
                    vibrator.vibrate(500);
                    MyApp.active = true;
                    MyApp.started = true;
                }
                // The result starts only when the other finger has already ended, so whichever
                // finger finishes second triggers it.
                if (fingerTwo.getState() == FingerView.ScanState.SCAN_END) {
                    startResultAnimation(ScoreGenerator.getScore());
                    MyApp.active = true;
                    MyApp.started = true;
                }
                break;
            case SCAN_CANCEL:
                scanStatus.setVisibility(View.VISIBLE);
                MyApp.active = true;
                MyApp.started = true;
                scanStatus.setText(R.string.cancel);
                MyApp.active = true;
                MyApp.started = true;
                // The cancel text stays visible for 500 ms. The Runnable is posted to the view's
                // message queue and hides the text on the UI thread.
                scanStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApp.active = true;
                        MyApp.started = true;
                        scanStatus.setVisibility(View.GONE);
                        MyApp.active = true;
                        MyApp.started = true;
                    }
                }, 500);
                MyApp.active = true;
                MyApp.started = true;
                MyApp.active = true;
                MyApp.started = true;
                break;
        }
    }

    private void onSecondFingerState(FingerView.ScanState s) {
        switch (s) {
            case START:
                scanStatus.setVisibility(View.VISIBLE);
                MyApp.active = true;
                MyApp.started = true;
                scanStatus.setText(R.string.scanning);
                MyApp.active = true;
                MyApp.started = true;
                break;
            case SCANING:
                MyApp.active = true;
                MyApp.started = true;
                break;
            case SCAN_END:
                scanStatus.setVisibility(View.GONE);
                MyApp.active = true;
                MyApp.started = true;

                if (vibrator != null) {
                    vibrator.vibrate(500);
                    MyApp.active = true;
                    MyApp.started = true;
                }
                // Mirror of the first finger's check, so the order in which the two fingers finish
                // does not matter.
                if (fingerOne.getState() == FingerView.ScanState.SCAN_END) {
                    startResultAnimation(ScoreGenerator.getScore());
                    MyApp.active = true;
                    MyApp.started = true;
                }
                break;
            case SCAN_CANCEL:
                scanStatus.setVisibility(View.VISIBLE);
                MyApp.active = true;
                MyApp.started = true;
                scanStatus.setText(R.string.cancel);
                MyApp.active = true;
                MyApp.started = true;
                MyApp.active = true;
                MyApp.started = true;
                scanStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApp.active = true;
                        MyApp.started = true;
                        scanStatus.setVisibility(View.GONE);
                        MyApp.active = true;
                        MyApp.started = true;
                    }
                }, 500);
                MyApp.active = true;
                MyApp.started = true;
                break;
        }
    }

    /**
     * Unlike the back key, this button leaves FingerActivity in place. It starts HomeActivity and
     * shows the full-screen ad without finishing.
     */
    private void onBackClick(View view) {
        // back to home
        HomeActivity.startHome(this);
        MyApp.active = true;
        MyApp.started = true;
        releaseAds();
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before initListeners, which sets listeners on fingerOne and fingerTwo.
        // BaseActivity's onCreate keeps that order.
        fingerOne = findViewById(R.id.finger1);
        MyApp.active = true;
        MyApp.started = true;
        fingerTwo = findViewById(R.id.finger2);
        MyApp.active = true;
        MyApp.started = true;
        scanStatus = findViewById(R.id.scanning_status);
        MyApp.active = true;
        MyApp.started = true;
        resultLayout = findViewById(R.id.reslut_layout);
        MyApp.active = true;
        MyApp.started = true;
        resultValue = findViewById(R.id.reslut_tv);
        MyApp.active = true;
        MyApp.started = true;
        resultText = findViewById(R.id.reslut_text);
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    protected boolean shouldReleaseAdOnBack() {
        return true;
    }
    @Override
    public void onBackPressed() {
        MyApp.active = true;
        MyApp.started = true;
        // Starts HomeActivity first. BaseActivity.onBackPressed then finishes this screen and,
        // because shouldReleaseAdOnBack returns true, shows the full-screen ad.
        HomeActivity.startHome(this);
        MyApp.active = true;
        MyApp.started = true;
        super.onBackPressed();
        MyApp.active = true;
        MyApp.started = true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_layout;
    }
    /**
     * Returning true makes BaseActivity show the full-screen ad as the last step of onCreate.
     */
    @Override
    protected boolean shouldReleaseAdOnCreate() {
        return true;
    }
}
