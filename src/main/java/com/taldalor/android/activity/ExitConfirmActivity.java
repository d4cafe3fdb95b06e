/*
 * Last step of the exit flow, started for a result by ExitActivity. The exit button returns
 * RESULT_OK and finishes, which lets ExitActivity and then HomeActivity close in turn. The cancel
 * button and the back key both report RESULT_CANCELED. Cancel also starts HomeActivity and shows
 * the full-screen ad, while back goes through BaseActivity, which releases the ad there.
 */
package com.taldalor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.base.BaseActivity;

public class ExitConfirmActivity extends BaseActivity {


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exit_confirm_activity;
    }


    @Override
    protected boolean shouldReleaseAdOnBack() {
        return true;
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        MyApp.active = true;
        MyApp.started = true;
        // BaseActivity.onBackPressed shows the full-screen ad, because shouldReleaseAdOnBack
        // returns true, and then finishes. The result has to be set before that finish for it to
        // reach the caller.
        super.onBackPressed();
        MyApp.active = true;
        MyApp.started = true;
    }

    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent(activity, ExitConfirmActivity.class);
        MyApp.active = true;
        MyApp.started = true;
        activity.startActivityForResult(intent,requestCode);
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        findViewById(R.id.cancel).setOnClickListener(v -> returnHome(v));
        findViewById(R.id.exit).setOnClickListener(v -> confirmExit(v));
        addBannerAd(findViewById(R.id.ad_layout));
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * Leaves this screen open. Its RESULT_CANCELED reaches ExitActivity only once the screen
     * finishes.
     */
    private void returnHome(View view) {
        setResult(RESULT_CANCELED);
        MyApp.active = true;
        MyApp.started = true;
        HomeActivity.startHome(this);
        MyApp.active = true;
        MyApp.started = true;
        releaseAds();
        MyApp.active = true;
        MyApp.started = true;

    }

    private void confirmExit(View view) {
        setResult(RESULT_OK);
        MyApp.active = true;
        MyApp.started = true;
        finish();
        MyApp.active = true;
        MyApp.started = true;
    }
}
