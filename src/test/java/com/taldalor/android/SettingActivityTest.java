/*
 * Opens settings from the same home twice, once closing it with the back_iv icon and once with the
 * back key; each openFromHome reads the intent of its own click.
 */
package com.taldalor.android;

import static org.junit.Assert.assertTrue;

import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.activity.SettingActivity;

import org.junit.Test;

public class SettingActivityTest extends AppTestBase {
    @Test
    public void backIconAndBackKeyCloseSettings() {
        HomeActivity home = startHome();
        SettingActivity settings = openFromHome(home, R.id.setting_btn, SettingActivity.class);
        // isShown is true only when the icon and all its parents are visible.
        assertTrue(settings.findViewById(R.id.back_iv).isShown());
        settings.findViewById(R.id.back_iv).performClick();
        assertTrue(settings.isFinishing());

        settings = openFromHome(home, R.id.setting_btn, SettingActivity.class);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
