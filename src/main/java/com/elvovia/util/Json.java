package com.elvovia.util;

import com.google.gson.Gson;

/**
 * Holds the one Gson instance that the app shares, for example with its prefs.
 */
public class Json {

	private static final Gson GSON = new Gson();

	public static Gson gson() {
		return GSON;
	}
}
