/*
 * Checks that the keys in USER_PROPERTY_KEYS appear on the 10966 ping's properties and in the last
 * identify's $set, but not on a notification event's properties. It also checks that a send
 * carrying only a context id stores nothing.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amplitude.api.Amplitude;
import com.elvovia.insights.amplitude.AmplitudeTracker;
import com.elvovia.receiver.NotificationUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AmplitudeSendTest {

    private static final String[] USER_PROPERTY_KEYS = {"appversion", "appversioncode", "packagename", "peeldeviceid", "gcmid"};

    @Test
    public void userPropertiesLeaveAllButThe966() throws Exception {
        // Offline mode keeps Amplitude from uploading, so its rows stay in the local database that
        // AmplitudeDb reads.
        Amplitude.getInstance().setOffline(true);
        // The test has sent nothing yet, so this last event is the ping stored during the
        // application's start.
        JSONObject ping = AmplitudeDb.last(AmplitudeDb.EVENTS).getJSONObject("event_properties");
        assertEquals(10966, ping.getInt("eventid"));

        NotificationUtil.sendReceivedNotificationInsight("peel://appscope");
        JSONObject event = AmplitudeDb.last(AmplitudeDb.EVENTS).getJSONObject("event_properties");
        // $set holds the properties that the last identify set on the user.
        JSONObject userProperties = AmplitudeDb.last(AmplitudeDb.IDENTIFYS).getJSONObject("user_properties").getJSONObject("$set");
        assertFalse(event.has("eventid"));
        assertEquals("peel://appscope", event.getString("url"));
        for (String key : USER_PROPERTY_KEYS) {
            assertTrue(key, ping.has(key));
            assertFalse(key, event.has(key));
            assertTrue(key, userProperties.has(key));
        }

        // send returns false here and stores no row, so the count stays 2: the start ping plus the
        // notification event.
        assertFalse(AmplitudeTracker.send(Collections.singletonMap("contextid", 100)));
        assertEquals(2, AmplitudeDb.rows(AmplitudeDb.EVENTS).size());
    }
}
