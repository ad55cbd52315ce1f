/*
 * Holds process-wide context and build details as static fields. SdkApplication writes them at
 * startup through the nested Initializer, and the rest of the code reads them through the static
 * getters.
 */
package com.elvovia.config;

import android.content.Context;

public class Statics {

    private static Context appContext;
    private static String appVersionName;
    private static int appVersionCode;
    private static boolean debugBuild;

    public static Context appContext() {

        return appContext;
    }

    public static boolean isDebugBuild() {

        return debugBuild;
    }

    /**
     * Until these setters run, the getters return null, zero and false.
     */
    public static final class Initializer {

        public static void setAppContext(Context context) {

            appContext = context;
        }

        public static void setBuildConfig(String appVersionName, int appVersionCode, boolean debugBuild) {

            Statics.appVersionName = appVersionName;
            Statics.appVersionCode = appVersionCode;
            Statics.debugBuild = debugBuild;
        }
    }

    public static String getAppVersionName() {

        return appVersionName;
    }

    public static int getAppVersionCode() {

        return appVersionCode;
    }

}
