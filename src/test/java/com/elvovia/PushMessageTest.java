/*
 * Delivers push data payloads to FCMService by hand and counts what it stores. Each message with
 * data stores a 10751 event carrying its url. The appscope URL with the SENDONDEMAND966EVENT key
 * also adds a 10966 ping with context id 120, while the other two URLs tried don't. A message with
 * null data stores nothing.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;

import com.amplitude.api.Amplitude;
import com.elvovia.service.FCMService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static final String ON_DEMAND = "peel://appscope?key=SENDONDEMAND966EVENT";

    @Test
    public void messageIsCountedAndAppScopeKeySendsPing() throws Exception {
        Amplitude.getInstance().setOffline(true);
        // setupService creates the service and runs onCreate, as the host would before delivering
        // messages.
        FCMService service = Robolectric.setupService(FCMService.class);

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", ON_DEMAND)));
        List<JSONObject> events = AmplitudeDb.rows(AmplitudeDb.EVENTS);
        // Index 0 is the start ping; the message adds the 10751 event and then the ping, in that
        // order.
        assertEquals(3, events.size());
        assertEquals("10751", events.get(1).getString("event_type"));
        assertEquals(ON_DEMAND, events.get(1).getJSONObject("event_properties").getString("url"));
        assertEquals("10966", events.get(2).getString("event_type"));
        assertEquals(120, events.get(2).getJSONObject("event_properties").getInt("contextid"));

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "https://example.com/?key=sendOnDemand966Event")));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "peel://appscope?other=1")));
        events = AmplitudeDb.rows(AmplitudeDb.EVENTS);
        // Neither URL adds a ping. One has the key in other letters on another host; the other
        // lacks the key.
        assertEquals(5, events.size());
        assertEquals("10751", events.get(3).getString("event_type"));
        assertEquals("10751", events.get(4).getString("event_type"));

        service.onMessageReceived(new RemoteMessage(null));
        // null data stores no event, leaving the count at 5.
        assertEquals(5, AmplitudeDb.rows(AmplitudeDb.EVENTS).size());
    }
}
