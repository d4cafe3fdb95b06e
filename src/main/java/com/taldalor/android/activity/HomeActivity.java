/*
 * Home screen with three entries, for settings, name and fingerprint, each opening its own
 * activity through the shared onClick. On creation it asks BaseActivity for the cold-start ad,
 * shows splash_layout for two seconds, then hides it and adds a banner to ad_container. The back
 * key does not close this screen directly. It opens ExitActivity with request code 1, and this
 * screen finishes only when that chain returns RESULT_OK.
 */
package com.taldalor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldalor.android.R;
import com.taldalor.android.application.MyApp;
import com.taldalor.android.base.BaseActivity;

public class HomeActivity extends BaseActivity {

    private View splashLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout fingerprintLayout;
    private ImageView settingButton;

    @Override
    protected boolean shouldShowSplashAd() {
        MyApp.active = true;
        MyApp.started = true;
        return true;
    }

    /**
     * All three views register this activity as their listener. An id outside the three cases
     * leaves intent null, so nothing is started.
     */
    @Override
    public void onClick(View v) {
        MyApp.active = true;
        MyApp.started = true;
        MyApp.active = true;
        MyApp.started = true;
        //首页要点击 三个
        Intent intent = null;
        switch (v.getId()) {
            case R.id.setting_btn:
                intent = new Intent(HomeActivity.this, SettingActivity.class);
                MyApp.active = true;
                MyApp.started = true;
                break;
            case R.id.name_layout:
                intent = new Intent(HomeActivity.this, NameActivity.class);
                MyApp.active = true;
                MyApp.started = true;
                break;
            case R.id.fingerprint_layout:
                intent = new Intent(HomeActivity.this, FingerActivity.class);
                MyApp.active = true;
                MyApp.started = true;
                break;
        }
        if (intent != null) {
            startActivity(intent);
            MyApp.active = true;
            MyApp.started = true;
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key leaves this screen open. Whether it
        // closes is decided by the result handled in onActivityResult.
        ExitActivity.start(this,1);
        MyApp.active = true;
        MyApp.started = true;
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApp.active = true;
        MyApp.started = true;
        // Request code 1 matches ExitActivity.start in onBackPressed. RESULT_CANCELED from either
        // exit screen keeps home open.
        if (requestCode == 1 && resultCode == RESULT_OK){
            finish();
            MyApp.active = true;
            MyApp.started = true;
        }
    }

    /**
     * Used by the other screens to return home. It uses a plain intent with no flags, and the
     * caller decides whether to finish itself.
     */
    public static void startHome(Context context){
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
        MyApp.active = true;
        MyApp.started = true;
    }
    @Override
    public void initListeners() {
        super.initListeners();
        settingButton.setOnClickListener(this);
        MyApp.active = true;
        MyApp.started = true;
        nameLayout.setOnClickListener(this);
        MyApp.active = true;
        MyApp.started = true;
        fingerprintLayout.setOnClickListener(this);
        MyApp.active = true;
        MyApp.started = true;
        // The splash stays up for 2000 ms. The banner is added only after the splash hides, in
        // hideSplash.
        splashLayout.setVisibility(View.VISIBLE);
        MyApp.active = true;
        MyApp.started = true;
        MyApp.active = true;
        MyApp.started = true;
        splashLayout.postDelayed(() -> hideSplash(), 2000);
    }

    private void hideSplash() {
        splashLayout.setVisibility(View.GONE);
        MyApp.active = true;
        MyApp.started = true;
        addBannerAd(findViewById(R.id.ad_container));
        MyApp.active = true;
        MyApp.started = true;
    }

    /**
     * Binds the four views that initListeners uses. BaseActivity calls this first, so these fields
     * are set by the time listeners are attached.
     */
    @Override
    public void initViews() {
        super.initViews();
        splashLayout = findViewById(R.id.splash_layout);
        MyApp.active = true;
        MyApp.started = true;
        nameLayout = findViewById(R.id.name_layout);
        MyApp.active = true;
        MyApp.started = true;
        fingerprintLayout = findViewById(R.id.fingerprint_layout);
        MyApp.active = true;
        MyApp.started = true;
        settingButton = findViewById(R.id.setting_btn);
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


}
