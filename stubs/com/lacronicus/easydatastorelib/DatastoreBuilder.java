// Stand-in for easydatastorelib's DatastoreBuilder: implements a Datastore interface as a dynamic
// proxy whose @Preference methods return entries bound to their keys in the given
// SharedPreferences.
package com.lacronicus.easydatastorelib;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

/**
 * Only the Object methods and the Entry types below are handled; each call builds a new entry
 * object.
 */
public class DatastoreBuilder {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DatastoreBuilder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String key = method.getAnnotation(Preference.class).value();
            Class<?> entryType = method.getReturnType();
            if (entryType == ObjectEntry.class) {
                ParameterizedType generic = (ParameterizedType) method.getGenericReturnType();
                return new ObjectEntry<>(preferences, key, gson, generic.getActualTypeArguments()[0]);
            } else if (entryType == StringEntry.class) {
                return new StringEntry(preferences, key);
            } else if (entryType == BooleanEntry.class) {
                return new BooleanEntry(preferences, key);
            } else if (entryType == LongEntry.class) {
                return new LongEntry(preferences, key);
            } else if (entryType == IntEntry.class) {
                // Int entries come back as an empty IntEntry with no key or storage, unlike the
                // library's, which reads and writes an int.
                return new IntEntry();
            }
            throw new UnsupportedOperationException("Not a preference entry: " + method);
        });
    }
}
