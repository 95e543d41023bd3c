// Stand-in for easydatastorelib's StringEntry: a String under its key (null removes it).
package com.lacronicus.easydatastorelib;

import android.content.SharedPreferences;

public class StringEntry {

    private final SharedPreferences preferences;
    private final String key;

    StringEntry(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    public void put(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
