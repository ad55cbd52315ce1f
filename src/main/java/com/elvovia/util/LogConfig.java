package com.elvovia.util;

import com.elvovia.BuildConfig;

public class LogConfig {
	/**
	 * The "release" build type does not contain "debug", so this is false and every flag below is
	 * false too.
	 */
	private static final boolean LOG_ENABLED = BuildConfig.BUILD_TYPE.contains("debug");
	protected static final boolean debugEnabled = LOG_ENABLED;
	protected static final boolean infoEnabled = LOG_ENABLED;
	protected static final boolean verboseEnabled = LOG_ENABLED;
	protected static final boolean warningEnabled = LOG_ENABLED;
	protected static final boolean errorEnabled = LOG_ENABLED;
	protected static final boolean crashLogEnabled = LOG_ENABLED;
	protected static final boolean checkLogEnabled = LOG_ENABLED;

	/**
	 * returns true if debug or error log are enabled.
	 * @return true/false
     */
	public static boolean isLoggingEnabled() {
		// With both flags false this returns false. Callers guarded by it skip their log calls
		// even though Log itself would print.
		return debugEnabled || errorEnabled;
	}
}
