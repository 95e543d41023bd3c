/*
 * Reacts to a broadcast by injecting its dependencies from the application's component, then
 * starting an offline-data sync only when the connection manager reports internet access.
 */
package apploading.android.app.sync.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apploading.android.AppController;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import javax.inject.Inject;

import timber.log.Timber;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Inject
    SyncInteractor syncOfflineData;
    @Inject
    ScreenDirector screenDirector;
    @Inject
    ConnectionManager connectionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AppController) context.getApplicationContext()).getComponent().inject(this);
        Timber.d("ConnectivityChangeReceiver :: Network state %s", connectionManager.hasInternetConnection());
        if (connectionManager.hasInternetConnection()) {
            initSyncProcess();
        }
    }

    private void initSyncProcess() {
        syncOfflineData.execute();
    }
}
