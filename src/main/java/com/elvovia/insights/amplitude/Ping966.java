/*
 * Sends the ping event with context and installed-app flags, optionally at most once a day. A
 * private preferences file keeps the last send time; send checks it, builds the event, sends it
 * and then records the new time.
 */
package com.elvovia.insights.amplitude;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.elvovia.config.Statics;
import com.elvovia.util.Utils;

public class Ping966 {

    /**
     * Built with the instance, so the constructor-time fields are filled then and repeated sends
     * reuse this one map.
     */
    private InsightEvent event = new InsightEvent(InsightIds.EventIds.PING_966);

    private static final String PREFS_INSIGHTS = "insights_prefs";
    private static final String AMPLITUDE_PREF_KEY_LAST_CALL = "amplitude_last_966_call_timestamp";

    private final boolean useTimer;

    public Ping966(boolean useTimer) {
        this.useTimer = useTimer;
    }

    public void send(int contextId) {
        if (!useTimer || shouldMakeCall()) {
            addCommonProperties(contextId).send();
            update966EventTimestampAsSent();
        }
    }

    public Ping966 setUrl(String url) {
        event.setUrl(url);
        return this;
    }

    public Ping966 setUtmSource(String utmSource) {
        event.setUtmSource(utmSource);
        return this;
    }

    private InsightEvent addCommonProperties(int contextId) {
        event.setContextId(contextId);
        event.setFirebaseGcmId(Utils.getFirebaseGcmId());
        event.setIsTvPeelPackageInstalled(Utils.isSdkAppInstalled("tv.peel.app"));
        event.setIsElvoViaPackageInstalled(Utils.isSdkAppInstalled("tv.peel.elvovia"));
        event.setIsSamsungPackageInstalled(Utils.isSdkAppInstalled("tv.peel.samsung.app"));
        return event;
    }

    private boolean shouldMakeCall() {
        final SharedPreferences prefs = Statics.appContext().getSharedPreferences(PREFS_INSIGHTS, Context.MODE_PRIVATE);
        long lastCallTimestamp = prefs.getLong(AMPLITUDE_PREF_KEY_LAST_CALL, -1);
        // With no stored time the default -1 makes this true at once; after a send at time T, the
        // next call passes only once now exceeds T plus 86,400,000 ms.
        return System.currentTimeMillis() > lastCallTimestamp + DateUtils.DAY_IN_MILLIS;
    }

    private void update966EventTimestampAsSent() {
        SharedPreferences prefs = Statics.appContext().getSharedPreferences(PREFS_INSIGHTS, Context.MODE_PRIVATE);
        // Written after every send attempt, since InsightEvent.send gives no result to check.
        prefs.edit().putLong(AMPLITUDE_PREF_KEY_LAST_CALL, System.currentTimeMillis()).apply();
    }

}
