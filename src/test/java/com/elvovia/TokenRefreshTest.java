/*
 * Checks what a token refresh stores. It stores a 10966 ping with context id 201 that reports
 * tv.peel.app as installed, and an identify whose $set has gcmid equal to the current Firebase
 * instance token.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.amplitude.api.Amplitude;
import com.elvovia.service.FCMInstanceService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Test
    public void refreshSendsPingWithTokenAndInstalledPackages() throws Exception {
        Amplitude.getInstance().setOffline(true);
        PackageInfo tvPeel = new PackageInfo();
        tvPeel.packageName = "tv.peel.app";
        // Registering tv.peel.app with the shadow package manager makes the ping's installed check
        // come out true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tvPeel);

        // onTokenRefresh is called directly, as the host would call it on a new token.
        Robolectric.setupService(FCMInstanceService.class).onTokenRefresh();

        JSONObject event = AmplitudeDb.last(AmplitudeDb.EVENTS);
        assertEquals("10966", event.getString("event_type"));
        assertEquals(201, event.getJSONObject("event_properties").getInt("contextid"));
        assertTrue(event.getJSONObject("event_properties").getBoolean("isTvPeelPackageInstalled"));
        JSONObject userProperties = AmplitudeDb.last(AmplitudeDb.IDENTIFYS).getJSONObject("user_properties").getJSONObject("$set");
        // The instance token is made once per process, so this call returns the same value the
        // service read.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), userProperties.getString("gcmid"));
    }
}
