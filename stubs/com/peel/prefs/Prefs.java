// Stand-in for the maker's own prefs library (not served): typed values kept as Gson JSON in the
// app's private SharedPreferences, so that they outlive the process.
package com.peel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Prefs {
    private final SharedPreferences store;
    private final Gson gson;

    public Prefs(Context context, Gson gson) {
        this.store = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    <T> T get(TypedKey<T> key) {
        String json = store.getString(key.name, null);
        return json == null ? null : gson.fromJson(json, key.type);
    }

    <T> void put(TypedKey<T> key, T value) {
        store.edit().putString(key.name, gson.toJson(value)).apply();
    }
}
