// Stand-in for com.google.firebase:firebase-iid's FirebaseInstanceIdService: a Service that turns
// the token-refresh intent (action com.google.firebase.INSTANCE_ID_EVENT, which the manifest's
// intent filter declares) into onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        if (ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
