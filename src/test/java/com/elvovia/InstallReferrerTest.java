/*
 * Feeds the install-referrer broadcast to the app and checks the 10966 ping it stores. The ping
 * has context id 299, the referrer URL-decoded as url, and the utm_source value lifted out as
 * utmSource. A broadcast with no referrer extra stores nothing, and a referrer that can't be
 * decoded is still sent as its raw text.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    @Test
    public void referrerIsDecodedIntoCampaignPing() throws Exception {
        // Offline mode keeps events in the local database for AmplitudeDb to read.
        Amplitude.getInstance().setOffline(true);
        Application app = RuntimeEnvironment.getApplication();

        // The extra is URL-encoded: %3D and %26 decode to = and &, giving
        // utm_source=newsletter&utm_medium=email.
        app.sendBroadcast(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source%3Dnewsletter%26utm_medium%3Demail"));
        // A broadcast reaches the manifest receiver only when the main looper runs its queue;
        // AmplitudeDb.rows then drains Amplitude's own thread.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject event = AmplitudeDb.last(AmplitudeDb.EVENTS);
        assertEquals("10966", event.getString("event_type"));
        JSONObject properties = event.getJSONObject("event_properties");
        assertEquals(299, properties.getInt("contextid"));
        assertEquals("utm_source=newsletter&utm_medium=email", properties.getString("url"));
        assertEquals("newsletter", properties.getString("utmSource"));

        app.sendBroadcast(new Intent(INSTALL_REFERRER));
        shadowOf(Looper.getMainLooper()).idle();
        // 2 is the start ping plus the first referrer ping, so a broadcast with no referrer extra
        // adds no event.
        assertEquals(2, AmplitudeDb.rows(AmplitudeDb.EVENTS).size());

        // A stray '%' can't be decoded: the raw referrer goes out instead.
        app.sendBroadcast(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=50%&a=b"));
        shadowOf(Looper.getMainLooper()).idle();
        properties = AmplitudeDb.last(AmplitudeDb.EVENTS).getJSONObject("event_properties");
        assertEquals("utm_source=50%&a=b", properties.getString("url"));
        // The utm_source value is taken from the raw text, so it keeps its '%'.
        assertEquals("50%", properties.getString("utmSource"));
    }
}
