/*
 * Wraps android.util.Log so that each level forwards when its LogConfig flag is set or
 * shouldShowLogs() returns true. Since shouldShowLogs() returns true, every call here forwards
 * whatever the build type. getStackTraceString returns an empty string instead when both gates are
 * closed.
 */
package com.elvovia.util;

/**
 * Centralized logging. Currently just wraps android.util.Log.
 */
public class Log {
	private static final String LOG_TAG = Log.class.getName();

	/**
	 * Returned by getStackTraceString when the error flag and shouldShowLogs() are both false.
	 */
	private static final String EMPTY_STACKTRACE = "";

	public static String getStackTraceString(final Throwable tr) {
		// Stack traces share the error level's gate.
		if (!LogConfig.errorEnabled && !shouldShowLogs()) {
			return EMPTY_STACKTRACE;
		}
		return android.util.Log.getStackTraceString(tr);
	}

	public static void e(final String tag, final String msg) {
		// Both error overloads check errorEnabled; the d, i, v and w methods each check their own
		// flag.
		if (LogConfig.errorEnabled || shouldShowLogs()) {
			android.util.Log.e(tag, msg);

		}
	}

	public static void e(final String tag, final String msg, final Throwable tr) {
		if (LogConfig.errorEnabled || shouldShowLogs()) {
			android.util.Log.e(tag, msg, tr);

		}
	}

	public static void d(final String tag, final String msg) {
		if (LogConfig.debugEnabled || shouldShowLogs()) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void d(final String tag, final String msg, final Throwable tr) {
		if (LogConfig.debugEnabled || shouldShowLogs()) {
			android.util.Log.d(tag, msg, tr);
		}
	}

	public static void i(final String tag, final String msg) {
		if (LogConfig.infoEnabled || shouldShowLogs()) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void v(final String tag, final String msg) {
		if (LogConfig.verboseEnabled || shouldShowLogs()) {
			android.util.Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LogConfig.warningEnabled || shouldShowLogs()) {
			android.util.Log.w(tag, msg);

		}
	}

	public static void w(final String tag, final String msg, final Throwable tr) {
		if (LogConfig.warningEnabled || shouldShowLogs()) {
			android.util.Log.w(tag, msg, tr);
		}
	}

	/**
	 * Returning true here means the LogConfig flags never decide on their own whether a wrapper
	 * logs.
	 */
	public static boolean shouldShowLogs() {
		return true;
	}
}
