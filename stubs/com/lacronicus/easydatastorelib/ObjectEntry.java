// Stand-in for easydatastorelib's ObjectEntry: an object kept as Gson JSON under its key and read
// back with the declared type (generic arguments included).
package com.lacronicus.easydatastorelib;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ObjectEntry<T> {

    private final SharedPreferences preferences;
    private final String key;
    private final Gson gson;
    private final Type type;

    ObjectEntry(SharedPreferences preferences, String key, Gson gson, Type type) {
        this.preferences = preferences;
        this.key = key;
        this.gson = gson;
        this.type = type;
    }

    public T get() {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * null removes the key.
     */
    public void put(T value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value, type)).apply();
        }
    }
}
