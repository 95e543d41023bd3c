// Stand-in for com.google.firebase:firebase-iid's FirebaseInstanceId: the token is made once on the
// device, kept in the app's SharedPreferences, and its creation is announced to the app's
// FirebaseInstanceIdService as a token refresh.
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * The app never initialises Firebase, so the context is the running Application, read from
     * ActivityThread (also set up by Robolectric).
     */
    public static FirebaseInstanceId getInstance() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new FirebaseInstanceId((Application) app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token != null) {
                return token;
            }
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
            try {
                context.startService(new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH)
                        .setPackage(context.getPackageName()));
            } catch (IllegalStateException e) {
                // Background start not allowed (API 26+): the token is still returned.
            }
            return token;
        }
    }
}
