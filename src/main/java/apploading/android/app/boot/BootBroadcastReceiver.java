/*
 * Turns the system shutdown and boot-completed broadcasts into app events. onReceive injects its
 * AppEventManager, getAppEvent maps the action to a label, and a non-null label becomes an
 * AppEvent that is registered.
 */
package apploading.android.app.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import apploading.android.AppController;
import apploading.android.app.analytics.AppEventManager;
import apploading.domain.events.AppEvent;

import javax.inject.Inject;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Inject
    AppEventManager appEventManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before injecting when there is no action, since getAppEvent switches on it and a
        // null string there would throw.
        if (intent == null || intent.getAction() == null) return;
        ((AppController) context.getApplicationContext()).getComponent().inject(this);

        String appEventRegistered = getAppEvent(intent);
        if (appEventRegistered != null) {
            AppEvent appEvent = new AppEvent.Builder()
                    .withEvent(appEventRegistered)
                    .build();
            appEventManager.registerAppEvent(appEvent);
        }
    }

    @Nullable
    private String getAppEvent(Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_SHUTDOWN:
                return "Dispositivo apagado";
            case Intent.ACTION_BOOT_COMPLETED:
                return "Dispositivo encendido";
            // Any other action yields null, and onReceive then registers nothing.
            default:
                return null;
        }
    }
}
