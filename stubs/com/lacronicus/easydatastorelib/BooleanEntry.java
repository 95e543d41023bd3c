// Stand-in for easydatastorelib's BooleanEntry: a boolean under its key.
package com.lacronicus.easydatastorelib;

import android.content.SharedPreferences;

public class BooleanEntry {

    private final SharedPreferences preferences;
    private final String key;

    BooleanEntry(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public Boolean get(boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
