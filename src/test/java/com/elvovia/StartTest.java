/*
 * Checks that the application's start stores exactly one 10966 ping, with context id 100 and the
 * app's package name, and that asking for another timed ping right after stores nothing.
 */
package com.elvovia;

import static org.junit.Assert.assertEquals;

import com.amplitude.api.Amplitude;
import com.elvovia.insights.amplitude.InsightIds;
import com.elvovia.insights.amplitude.Ping966;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startSendsOneTimedPingADay() throws Exception {
        Amplitude.getInstance().setOffline(true);

        // The test has sent nothing yet, so every row here comes from the start.
        List<JSONObject> events = AmplitudeDb.rows(AmplitudeDb.EVENTS);
        assertEquals(1, events.size());
        assertEquals("10966", events.get(0).getString("event_type"));
        JSONObject properties = events.get(0).getJSONObject("event_properties");
        assertEquals(100, properties.getInt("contextid"));
        assertEquals("com.elvovia.control.android", properties.getString("packagename"));

        // A Ping966 made with true for the HOME context and sent straight after the start ping is
        // held back, so the count stays 1.
        new Ping966(true).send(InsightIds.ContextIds.HOME);
        assertEquals(1, AmplitudeDb.rows(AmplitudeDb.EVENTS).size());
    }
}
