// Stand-in for the maker's own prefs library (not served): the name and value type of one pref.
package com.peel.prefs;

public final class TypedKey<T> {
    final String name;
    final Class<T> type;

    public TypedKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }
}
