/*
 * Runs once at process start: fills the static context, preference store and build flags, starts
 * the Amplitude tracker, then sends the startup ping.
 */
package com.elvovia.app;

import android.app.Application;
import android.content.Context;

import com.peel.prefs.Prefs;
import com.peel.prefs.SharedPrefs;
import com.elvovia.BuildConfig;
import com.elvovia.config.Statics;
import com.elvovia.insights.amplitude.AmplitudeTracker;
import com.elvovia.insights.amplitude.InsightIds;
import com.elvovia.insights.amplitude.Ping966;
import com.elvovia.util.Json;

public class SdkApplication extends Application {
	
	@Override
	public void onCreate() {

        super.onCreate();

        Context context = getApplicationContext();
        // Comes first because the tracker and the ping read the context back from Statics.
        Statics.Initializer.setAppContext(context);
        SharedPrefs.init(new Prefs(context, Json.gson()));
        // With build type "release" the debug flag is false, so the tracker's default project id
        // is the production one.
        Statics.Initializer.setBuildConfig(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.BUILD_TYPE.contains("debug"));

        // Amplitude init
        AmplitudeTracker.init(this);


        // 966 on startup
        boolean useTimer = true;
        // With the timer on, the ping goes out only if a day has passed since the last one was
        // recorded.
        new Ping966(useTimer).send(InsightIds.ContextIds.HOME);
    }
}
