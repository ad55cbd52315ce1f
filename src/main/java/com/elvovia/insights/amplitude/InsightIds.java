/*
 * Groups the numeric ids used in analytics events: event ids name the event sent to Amplitude, and
 * context ids mark where it happened.
 */
package com.elvovia.insights.amplitude;

public class InsightIds {

    public static final class EventIds {
        public static final int APP_LAUNCH = 10100;
        public static final int APP_QUIT = 10101;
        public static final int PHONE_UNLOCK = 10103;
        public static final int SCREEN_ON = 10106;
        public static final int NOTIFICATION_RECEIVED = 10751;

        /**
         * AmplitudeTracker treats this id specially, keeping the full field map in its event
         * properties.
         */
        public static final int PING_966 = 10966;
    }

    public static final class ContextIds {

        /**
         * Negative, unlike every other context id listed here.
         */
        public static final int NONE = -1;
        public static final int HOME = 100;
        public static final int DEEPLINK = 101;
        public static final int SETTINGS = 105;
        public static final int SERVICE = 110;
        public static final int ON_DEMAND = 120;
        public static final int BACKGROUND = 201;
        public static final int CAMPAIGN = 299;
    }

    public static final class SdkAppEventIds {

        public static final int RECEIVED_PING_INTENT = 20001;
    }
}
