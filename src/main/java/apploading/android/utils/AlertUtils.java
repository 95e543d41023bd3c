package apploading.android.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.fcm.data.PushAppEvent;
import apploading.domain.events.AppEvent;

public class AlertUtils {

    /**
     * Shows a push received while the app is open as an alert with an OK button, and records the
     * push-received app event with the state "foreground". A null title shows no title.
     */
    public static void createAlertFromPush(Activity activity, AppEventManager appEventManager,
                                           String title, String description) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();

        AppEvent appEvent = new AppEvent.Builder()
                .withEvent(AppEvent.PUSH_RECEIVED)
                .withData(new PushAppEvent("foreground", description).toString())
                .build();
        appEventManager.registerAppEvent(appEvent);
    }
}
