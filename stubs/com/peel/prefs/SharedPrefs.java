// Stand-in for the maker's own prefs library (not served): the process-wide access to one Prefs.
package com.peel.prefs;

public final class SharedPrefs {
    private static Prefs prefs;

    public static void init(Prefs prefs) {
        SharedPrefs.prefs = prefs;
    }

    public static <T> T get(TypedKey<T> key) {
        return prefs.get(key);
    }

    public static <T> void put(TypedKey<T> key, T value) {
        prefs.put(key, value);
    }
}
