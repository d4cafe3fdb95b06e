/*
 * Follows the launcher path: it reads the launch intent from the package manager and checks that
 * it names HomeActivity. It then loads that class by name and starts it with the same intent, so a
 * wrong manifest entry fails here. Finally it checks that the application object is MyApp and that
 * the splash, both test entries, the settings button and the ad container exist.
 */
package com.taldalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.taldalor.android.activity.HomeActivity;
import com.taldalor.android.application.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {
    @Test
    public void launcherIntentStartsHomeWithMyApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, launch).setup().get();
        assertTrue(home.getApplication() instanceof MyApp);
        for (int id : new int[] {R.id.splash_layout, R.id.name_layout, R.id.fingerprint_layout, R.id.setting_btn, R.id.ad_container}) {
            assertNotNull(home.findViewById(id));
        }
    }
}
