/*
 * Overrides only getLayoutId, so every other step of setting up this screen is left to
 * BaseActivity.
 */
package com.taldalor.android.activity;

import com.taldalor.android.R;
import com.taldalor.android.base.BaseActivity;

/**
 * Settings screen. Nothing reads a setting yet, so it shows only its title; BaseActivity closes it
 * from back_iv.
 */
public class SettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
