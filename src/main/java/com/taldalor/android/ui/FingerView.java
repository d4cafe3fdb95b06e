/*
 * Shows a finger image with a progress view that sweeps down over the view while the user holds a
 * press, and swaps the image for a result picture once a hold lasts through the whole sweep. A
 * press starts a ValueAnimator; its update and lifecycle callbacks move the progress view, write
 * the shared state field and report each state to an optional ScanListener. Lifting or cancelling
 * the touch cancels the animator. Once the state reaches SCAN_END, later touches are refused. Most
 * methods also set the two static flags on MyApp to true.
 */
package com.taldalor.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.b.ScoreGenerator;

/**
 * Holds the scan state, the running animator and the cached height that the touch, animator and
 * measure callbacks all share.
 */
public class FingerView extends ConstraintLayout {
    View fingerLayout;
    View progressView;
    /**
     * Sweep length in milliseconds; with the 500 ms start delay, a press must be held 3.5 s from
     * touch-down to finish a scan.
     */
    long duration = 3000;
    ImageView fingerImage;

    /**
     * Both shorter constructors chain to the three-argument one, which does the inflation and view
     * lookups.
     */
    public FingerView(Context context) {
        this(context, null);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public FingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    /**
     * Keeps a single listener and replaces any earlier one; null is accepted because every
     * notification checks for it.
     */
    public void setListener(ScanListener listener) {
        this.listener = listener;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public FingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        // With a root and attachToRoot true, inflate returns this view itself, so the two lookups
        // below search this layout's children.
        fingerLayout = LayoutInflater.from(context).inflate(R.layout.layout_finger, this, true);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        progressView = fingerLayout.findViewById(R.id.your_finger_progree);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        fingerImage = fingerLayout.findViewById(R.id.iv_finger);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    /**
     * Receives every state change; during a sweep it is called on each animation frame with
     * SCANING.
     */
    FingerView.ScanListener listener;

    ValueAnimator animator;

    ScanState state;

    /**
     * Cached by onMeasure and used as the full travel distance of the progress view.
     */
    float measuredHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing in this class moves the state out of SCAN_END, so after one finished scan the
        // view stops consuming touches.
        if (state == ScanState.SCAN_END) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //每次按下，就开启动画，如果上一次动画还在执行，就退出本次事件
                if (animator != null && animator.isRunning()) {
                    break;
                }
                startScanAnimation();
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // onAnimationEnd checks for SCAN_CANCEL to tell a cancelled sweep from a finished
                // one, so the state is set before cancelling.
                state = ScanState.SCAN_CANCEL;
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                // Cancelling calls onAnimationCancel and then onAnimationEnd, so the listener gets
                // SCAN_CANCEL from both and the result image is not shown.
                animator.cancel();
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
            }
            break;
        }
        return true;
    }

    /**
     * Builds a fresh animator for each press, sweeping the fraction from 0 to 1 over duration
     * after a 500 ms delay.
     */
    private void startScanAnimation() {
        animator = ValueAnimator.ofFloat(0, 1);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        animator.setDuration(duration);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        animator.setStartDelay(500);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;

        animator.addUpdateListener(animation -> {
            updateScanProgress(animation);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                // START is reported when the sweep begins, after the start delay, and the progress
                // view is shown only then.
                state = ScanState.START;
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                if (listener != null) {
                    listener.onScanResult(state);
                    MyApp.primaryFlag = true;
                    MyApp.secondaryFlag = true;
                }
                progressView.setVisibility(VISIBLE);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                if (state == ScanState.SCAN_CANCEL) {//动画被取消
                    if (listener != null) {
                        listener.onScanResult(state);
                    }
                    MyApp.primaryFlag = true;
                    MyApp.secondaryFlag = true;
                    return;
                }

                // Reached only when the sweep ran to its end without a cancel, which also makes
                // onTouchEvent refuse later touches.
                state = ScanState.SCAN_END;
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                if (listener != null) {
                    listener.onScanResult(state);
                    MyApp.primaryFlag = true;
                    MyApp.secondaryFlag = true;
                }

                // The finished picture comes from ScoreGenerator, so each completed scan may show
                // whatever image that call returns.
                fingerImage.setImageResource(ScoreGenerator.getResultImageRes());
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;

                progressView.setVisibility(INVISIBLE);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                // This also covers a cancel that does not come through onTouchEvent, so the state
                // always reads SCAN_CANCEL before onAnimationEnd runs.
                state = ScanState.SCAN_CANCEL;
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
                if (listener != null) {
                    listener.onScanResult(state);
                    MyApp.primaryFlag = true;
                    MyApp.secondaryFlag = true;
                }
                progressView.setVisibility(INVISIBLE);
                MyApp.primaryFlag = true;
                MyApp.secondaryFlag = true;
            }
        });

        animator.start();
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    /**
     * Called on every animation frame; it reports SCANING and moves the progress view to match the
     * current fraction.
     */
    private void updateScanProgress(ValueAnimator animator) {
        state = ScanState.SCANING;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        if (listener != null) {
            listener.onScanResult(state);
            MyApp.primaryFlag = true;
            MyApp.secondaryFlag = true;
        }
        float v = (Float) animator.getAnimatedValue();
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        // The move is posted to the finger image's queue and runs on a later pass, using the
        // fraction captured now.
        fingerImage.post(() -> moveProgressView(v));
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        // Taken after super.onMeasure so the cached value is this view's final measured height.
        measuredHeight = getMeasuredHeight();
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    private void moveProgressView(float fraction) {
        // Moves the progress view down by the fraction of the view height; for a 600 px view and
        // fraction 0.25 it is shifted 150 px, and at 1 it sits a full height below its start.
        progressView.setTranslationY(measuredHeight*fraction);
    }

    /**
     * Moves from START through repeated SCANING to either SCAN_CANCEL or SCAN_END for each press.
     */
    public enum ScanState {
        START,//开始扫描
        SCANING,//正在扫描
        SCAN_CANCEL,//扫描停止
        SCAN_END,//扫描结束
    }

    /**
     * Single callback for every state, so implementers must switch on the state they are given.
     */
    public interface ScanListener {
        void onScanResult(ScanState state);
    }

    /**
     * Five plain ints kept for callers through the getters and setters below; the touch and
     * animation code does not read or write them.
     */
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;

    public int getFirstValue() {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        return firstValue;
    }

    /**
     * Returns null until the first sweep begins, since state has no starting value.
     */
    public ScanState getState() {
        return state;
    }

    public void setFirstValue(int firstValue) {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        this.firstValue = firstValue;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public int getSecondValue() {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        this.secondValue = secondValue;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public int getThirdValue() {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        return thirdValue;
    }

    public void setThirdValue(int thirdValue) {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        this.thirdValue = thirdValue;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public int getFourthValue() {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        return fourthValue;
    }

    public void setFourthValue(int fourthValue) {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        this.fourthValue = fourthValue;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

    public int getFifthValue() {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        return fifthValue;
    }

    public void setFifthValue(int fifthValue) {
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
        this.fifthValue = fifthValue;
        MyApp.primaryFlag = true;
        MyApp.secondaryFlag = true;
    }

}
