/*
 * Starts the Amplitude client once and forwards event maps to it. init needs the context and
 * preference store set first; it picks a project id, storing it on first use. send splits a map
 * into user properties and event properties, pushes the user properties, then logs the event under
 * its numeric id as text.
 */
package com.elvovia.insights.amplitude;

import android.app.Application;
import android.content.Context;

import com.amplitude.api.Amplitude;
import com.peel.prefs.SharedPrefs;
import com.peel.prefs.TypedKey;
import com.elvovia.config.Statics;
import com.elvovia.util.Log;
import com.elvovia.util.LogConfig;
import com.elvovia.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeTracker {
    private static final String LOG_TAG = AmplitudeTracker.class.getName();
    private static final TypedKey<String> AMPLITUDE_PROJECT_ID = new TypedKey<>("amplitudeProjectId", String.class);

    private static final String AMPLITUDE_PROJECT_ID_QA = "YOUR_AMPLITUDE_API_KEY_QA";
    private static final String AMPLITUDE_PROJECT_ID_PROD = "YOUR_AMPLITUDE_API_KEY_PROD";
    /**
     * Set by init; stays true after a successful call, so later calls skip the client setup.
     */
    private static volatile boolean initialized;

    public static boolean init(Application application) {
        try {
            if (!initialized) {
                Context context = Statics.appContext();
                // A stored id wins over the build-type default, so an id saved on an earlier run
                // is kept even if the build type changes.
                String amplitudeProjectId = SharedPrefs.get(AMPLITUDE_PROJECT_ID);
                if (amplitudeProjectId == null) {
                    amplitudeProjectId = getDefaultAmplitudeProjectId();
                    SharedPrefs.put(AMPLITUDE_PROJECT_ID, amplitudeProjectId);
                }
                // The device's unique id is passed as the Amplitude user id.
                Amplitude.getInstance().initialize(context, amplitudeProjectId, Utils.getUniqueId()).enableForegroundTracking(application);
            }

            initialized = true;
        } catch (Exception ex) {
            initialized = false;
        }
        return initialized;
    }

    public static boolean send(Map event) {
        try {
            // The id must be an Integer, which is how InsightEvent stores it; any other type
            // throws here and is caught below, so send returns false.
            final Integer eventId = (Integer) event.get(InsightEvent.EVENT_ID);
            if (eventId == null) {
                return false;
            }
            JSONObject eventProps = new JSONObject(event);
            eventProps.remove(InsightEvent.EVENT_ID);

            JSONObject userProperties = new JSONObject();
            // Each listed key is moved rather than copied, so it ends up only in the user
            // properties; keys missing from the event are skipped.
            moveProperty(InsightEvent.AmplitudeUserProperty.APP_VERSION, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.APP_VERSION_CODE, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.PACKAGE_NAME, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.PEEL_DEVICE_ID, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.GCM_ID, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.DEVICE_CARRIER, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_IR_SUPPORTED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_NOTIFICATION_ENABLED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_OVERLAY_PERMISSION_GRANTED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.LOCATION_PERMISSION_GRANTED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_TV_PEEL_PACKAGE_INSTALLED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_SMART_REMOTE_PACKAGE_INSTALLED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.IS_SAMSUNG_PACKAGE_INSTALLED, eventProps, userProperties);
            moveProperty(InsightEvent.AmplitudeUserProperty.UTM_SOURCE, eventProps, userProperties);

            JSONObject eventProperties = eventProps;
            // For the ping event the event properties are rebuilt from the full map, so they also
            // keep the event id and every user-property key.
            if (eventId == InsightIds.EventIds.PING_966) {
                eventProperties = new JSONObject(event);
            }

            Amplitude.getInstance().setUserProperties(userProperties);
            Amplitude.getInstance().logEvent(String.valueOf(eventId), eventProperties);
            if (LogConfig.isLoggingEnabled()) {
                Log.d(LOG_TAG, eventId + " to Amplitude: " + eventProperties.toString());
            }
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, LOG_TAG, e);
            return false;
        }
    }

    /**
     * Moves one key with its value; a JSONException is only logged, so the remaining moves in send
     * still run.
     */
    private static void moveProperty(String property, JSONObject fromJson, JSONObject toJson) {
        try {
            if (fromJson.has(property)) {
                toJson.put(property, fromJson.remove(property));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, LOG_TAG, e);
        }
    }

    /**
     * Debug builds get the QA id, all others the production id.
     */
    private static String getDefaultAmplitudeProjectId() {
        return Statics.isDebugBuild() ? AMPLITUDE_PROJECT_ID_QA : AMPLITUDE_PROJECT_ID_PROD;
    }
}
