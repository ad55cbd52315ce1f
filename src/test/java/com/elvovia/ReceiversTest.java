/*
 * Sends the broadcasts handled by the app's receivers and checks each receiver's log, read back
 * per tag as plain messages. The connectivity and Wi-Fi network-state broadcasts each reach just
 * their own receiver, which logs the action. The package receiver logs the action and the package
 * name taken from the intent's package: data, and logs nothing for a null intent.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.amplitude.api.Amplitude;
import com.elvovia.receiver.ConnectivityActionReceiver;
import com.elvovia.receiver.LocalNotificationReceiver;
import com.elvovia.receiver.PackageBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void manifestReceiversLogWhatTheyGet() {
        Amplitude.getInstance().setOffline(true);
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // Idling the main looper delivers both queued broadcasts before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-item list per tag shows that each receiver got only one of the two broadcasts, its
        // own.
        assertEquals(List.of("onReceive, intent action:" + ConnectivityManager.CONNECTIVITY_ACTION),
                messages(ConnectivityActionReceiver.class.getName()));
        assertEquals(List.of("onReceive, intent action:" + WifiManager.NETWORK_STATE_CHANGED_ACTION),
                messages(LocalNotificationReceiver.class.getName()));

        // A package broadcast carries data, which Robolectric's manifest receivers don't match: the
        // host's part is played by handing it to the registered receiver.
        BroadcastReceiver packageReceiver = null;
        // These are the receivers registered for the app; the loop keeps the last
        // PackageBroadcastReceiver it finds.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof PackageBroadcastReceiver) {
                packageReceiver = wrapper.broadcastReceiver;
            }
        }
        // The Uri package:tv.peel.app has the scheme-specific part tv.peel.app, which the receiver
        // logs as the package name.
        packageReceiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:tv.peel.app")));
        // A null intent adds no log line, as the two-line expectation below shows.
        packageReceiver.onReceive(app, null);
        assertEquals(List.of("onReceive, intent action:" + Intent.ACTION_PACKAGE_ADDED, "packageNameFromIntent=tv.peel.app"),
                messages(PackageBroadcastReceiver.class.getName()));
    }

    /**
     * Returns the messages logged under tag, in the order ShadowLog recorded them, dropping level
     * and throwable.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
