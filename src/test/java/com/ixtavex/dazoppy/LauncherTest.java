package com.ixtavex.dazoppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void theLauncherStartsTheSplashScreenInTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertSame(App.getInstance(), splash.getApplication());
        TextView name = splash.findViewById(R.id.tv_app_name);
        assertEquals(context.getString(R.string.app_name), name.getText().toString());
    }
}
