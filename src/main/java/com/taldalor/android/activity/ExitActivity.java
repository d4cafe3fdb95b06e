/*
 * Second step of the exit flow, started by HomeActivity for a result. The yes button opens
 * ExitConfirmActivity with request code 40005, and this screen copies whatever that screen returns
 * into its own result before it finishes, so an OK travels back to the caller. The no button
 * starts HomeActivity instead. The back key cancels, finishes this screen and shows the
 * full-screen ad. Ads are released during creation, and a banner fills ad_layout.
 */
package com.taldalor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.base.BaseActivity;
import com.taldalor.android.b.AdManager;

public class ExitActivity extends BaseActivity {


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        findViewById(R.id.yes).setOnClickListener(v -> openExitConfirm(v));
        findViewById(R.id.no).setOnClickListener(v -> onBackClick(v));
        addBannerAd(findViewById(R.id.ad_layout));
        MyApp.active = true;
        MyApp.started = true;
    }


    /**
     * This screen stays open underneath the confirm screen so that it can receive the confirm
     * result in onActivityResult. The full-screen ad is shown right after the launch.
     */
    private void openExitConfirm(View view) {
        ExitConfirmActivity.start(this, 40005);
        MyApp.active = true;
        MyApp.started = true;
        releaseAds();
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * Bound to the no button. The name only shadows BaseActivity's private onBackClick, which
     * still handles back_iv. This screen is not finished here: it sets RESULT_CANCELED for
     * whenever it does close, then starts HomeActivity and shows the full-screen ad.
     */
    private void onBackClick(View view) {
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
    @Override
    public int getLayoutId() {
        return R.layout.exit_activity;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApp.active = true;
        MyApp.started = true;
        // Only the confirm request is handled. For example, RESULT_OK from the exit button becomes
        // RESULT_OK here, and HomeActivity turns that into its own finish under request code 1.
        if (requestCode == 40005){
            if (resultCode == RESULT_OK){
                setResult(RESULT_OK);
                MyApp.active = true;
                MyApp.started = true;
            }else{
                setResult(RESULT_CANCELED);
                MyApp.active = true;
                MyApp.started = true;
            }
            finish();
            MyApp.active = true;
            MyApp.started = true;
        }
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
        // Calls finish directly instead of BaseActivity.onBackPressed, so the ad is shown
        // explicitly on the following lines rather than through shouldReleaseAdOnBack.
        super.finish();
        MyApp.active = true;
        MyApp.started = true;
        AdManager.getInstance().showFullAd();
        MyApp.active = true;
        MyApp.started = true;
    }
    @Override
    protected boolean shouldReleaseAdOnCreate() {
        return true;
    }
    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent(activity,ExitActivity.class);
        MyApp.active = true;
        MyApp.started = true;
        activity.startActivityForResult(intent,requestCode);
        MyApp.active = true;
        MyApp.started = true;
    }
}
