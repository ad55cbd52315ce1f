/*
 * Checks that FCMService.launchApp starts MainActivity as a new task, and that MainActivity's
 * first log line under its class name comes from onCreate.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.amplitude.api.Amplitude;
import com.elvovia.activity.MainActivity;
import com.elvovia.service.FCMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launchAppOpensMainActivity() {
        Amplitude.getInstance().setOffline(true);
        Application app = RuntimeEnvironment.getApplication();

        FCMService.launchApp(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // setup() runs create, start and resume with the captured intent, so onCreate's message is
        // the first one logged under the tag.
        Robolectric.buildActivity(MainActivity.class, started).setup();
        assertEquals("get in onCreate", ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }
}
