/*
 * Builds one analytics event as a flat key-value map and hands it to AmplitudeTracker. The
 * constructor fills the id, network type, device id, package name and app version fields.
 * Chainable setters add context, URL and install flags. send logs the map as JSON, then passes the
 * live map to the tracker, which splits out the user-property keys.
 */
package com.elvovia.insights.amplitude;

import android.text.TextUtils;

import com.elvovia.BuildConfig;
import com.elvovia.util.Log;
import com.elvovia.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InsightEvent {
    private static final String LOG_TAG = InsightEvent.class.getName();

    /**
     * Shared by every setter; a later put to the same key replaces the earlier value, so calling a
     * setter twice keeps the last value.
     */
    private final Map<String, Object> eventMap = new HashMap<>();

    /**
     * Public because AmplitudeTracker reads this key for the event name and strips it from the
     * properties.
     */
    public static final String EVENT_ID = "eventid";
    private static final String CONTEXT_ID = "contextid";
    private static final String URL = "url";
    /**
     * Same text as AmplitudeUserProperty.IS_IR_SUPPORTED, so the tracker moves this flag into the
     * user properties.
     */
    private static final String IS_IR_SUPPORTED = "irsupport";

    private static final String NETWORK_TYPE = "network";

    /**
     * With this hidden, events built outside this class go through the id-taking constructor and
     * so carry an event id.
     */
    private InsightEvent() {
    }

    public InsightEvent(int eventId) {
        // The id is stored as a boxed Integer, the type AmplitudeTracker casts it to.
        setEventId(eventId);
        setNetworkType(Utils.getNetworkType());
        setDeviceID(Utils.getUniqueId());
        setPackageName(Utils.getAppPackageName());
        setAppVersion(BuildConfig.VERSION_NAME);
        setAppVersionCode(BuildConfig.VERSION_CODE);
    }

    private void setDeviceID(String deviceID) {
        if (deviceID != null) {
            eventMap.put(InsightEvent.AmplitudeUserProperty.PEEL_DEVICE_ID, deviceID);
        }
    }

    private void setNetworkType(int networkType) {
        eventMap.put(NETWORK_TYPE, networkType);
    }

    private void setAppVersion(String appVersion) {
        if (!TextUtils.isEmpty(appVersion)) {
            eventMap.put(InsightEvent.AmplitudeUserProperty.APP_VERSION, appVersion);
        }
    }

    /**
     * Takes an Integer so a null can be skipped; the constructor passes the int build code, which
     * is never null.
     */
    private void setAppVersionCode(Integer appVersionCode) {
        if (appVersionCode != null) {
            eventMap.put(InsightEvent.AmplitudeUserProperty.APP_VERSION_CODE, appVersionCode);
        }
    }

    private void setPackageName(String packageName) {
        if (packageName != null) {
            eventMap.put(InsightEvent.AmplitudeUserProperty.PACKAGE_NAME, packageName);
        }
    }

    private void setEventId(int eventId) {
        eventMap.put(EVENT_ID, eventId);
    }

    public InsightEvent setContextId(int contextId) {
        eventMap.put(CONTEXT_ID, contextId);
        return this;
    }

    public InsightEvent setIrSupported(boolean irSupported) {
        eventMap.put(IS_IR_SUPPORTED, irSupported);
        return this;
    }

    /**
     * Null and empty ids are skipped, so the key is absent rather than blank.
     */
    public InsightEvent setFirebaseGcmId(String gcmId) {
        if (!TextUtils.isEmpty(gcmId)) {
            eventMap.put(InsightEvent.AmplitudeUserProperty.GCM_ID, gcmId);
        }
        return this;
    }

    public InsightEvent setIsTvPeelPackageInstalled(boolean isTvPeelPackageInstalled) {
        eventMap.put(InsightEvent.AmplitudeUserProperty.IS_TV_PEEL_PACKAGE_INSTALLED, isTvPeelPackageInstalled);
        return this;
    }

    public InsightEvent setIsElvoViaPackageInstalled(boolean isElvoViaPackageInstalled) {
        eventMap.put(InsightEvent.AmplitudeUserProperty.IS_SMART_REMOTE_PACKAGE_INSTALLED, isElvoViaPackageInstalled);
        return this;
    }

    public InsightEvent setIsSamsungPackageInstalled(boolean isSamsungPackageInstalled) {
        eventMap.put(InsightEvent.AmplitudeUserProperty.IS_SAMSUNG_PACKAGE_INSTALLED, isSamsungPackageInstalled);
        return this;
    }

    public InsightEvent setUrl(String url) {
        if (url != null) {
            eventMap.put(URL, url);
        }
        return this;
    }

    /**
     * Unlike setUrl, this stores the value even when it is null.
     */
    public InsightEvent setUtmSource(String utmSource) {
        eventMap.put(InsightEvent.AmplitudeUserProperty.UTM_SOURCE, utmSource);
        return this;
    }

    /**
     * The map goes to the tracker as it is, so sending again after more setter calls sends the
     * earlier keys plus the new ones.
     */
    public void send() {
        showInsightData();
        AmplitudeTracker.send(eventMap);
    }

    public void showInsightData() {
        Log.d(LOG_TAG, "###Insight JSON approach " + new JSONObject(eventMap));
    }

    /**
     * Keys AmplitudeTracker.send can move out of the event properties into the Amplitude user
     * properties.
     */
    public static final class AmplitudeUserProperty {
        public static final String APP_VERSION = "appversion";
        public static final String APP_VERSION_CODE = "appversioncode";
        public static final String PACKAGE_NAME = "packagename";
        public static final String PEEL_DEVICE_ID = "peeldeviceid";
        public static final String GCM_ID = "gcmid";
        public static final String DEVICE_CARRIER = "carrier";
        public static final String IS_IR_SUPPORTED = "irsupport";
        public static final String IS_NOTIFICATION_ENABLED = "is_notification_enabled";
        public static final String IS_OVERLAY_PERMISSION_GRANTED = "overlay_permission_granted";
        public static final String LOCATION_PERMISSION_GRANTED ="location_permission_granted";
        public static final String IS_TV_PEEL_PACKAGE_INSTALLED = "isTvPeelPackageInstalled";
        public static final String IS_SMART_REMOTE_PACKAGE_INSTALLED = "isElvoViaPackageInstalled";
        public static final String IS_SAMSUNG_PACKAGE_INSTALLED = "isSamsungPackageInstalled";
        public static final String UTM_SOURCE = "utmSource";
        public static final String AD_ID = "adid";
    }
}
