package com.elvovia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.amplitude.api.Amplitude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: Robolectric starts the application from the manifest, and this
 * opens the activity that the launch intent names, as a launcher would. Not a test; README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Amplitude.getInstance().setOffline(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }
}
