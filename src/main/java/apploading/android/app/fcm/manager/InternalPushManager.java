/*
 * Builds and posts local notifications from PushNotification objects and can cancel them later.
 * showNotification picks a layout by push type; each build helper leaves its result in the shared
 * mBuilder field. On Android O and above it then registers a silent, low-importance channel and
 * posts the notification under its id. The kill methods work only after this same instance has
 * shown a notification, because they need both mBuilder and mNotifyManager to be set.
 */
package apploading.android.app.fcm.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import apploading.android.R;
import apploading.android.app.fcm.data.PushNotification;
import apploading.android.app.screens.home.HomeActivity;

import java.util.Calendar;
import java.util.Date;

public class InternalPushManager {

    private static final String channel = "default_notification_channel";
    private static final String channelId = channel + "_" + 1234;

    /**
     * Same value as PushNotification's default id, so killKillableNotifications reaches the
     * notifications that kept that default.
     */
    private static final int PUSH_NOTIFICATION_ID = 1234;
    public static final String PUSH_TYPE_DEFAULT = "default";
    public static final String PUSH_TYPE_INTENT_RANDOM_FORM = "random_form";
    public static final String PUSH_TYPE_SYNC = "sync";

    private Context context;
    /**
     * Shared between showNotification and the build helpers: a helper leaves its builder here and
     * showNotification posts it. Calls on one instance must therefore not overlap.
     */
    private NotificationCompat.Builder mBuilder;

    private NotificationManager mNotifyManager;

    public InternalPushManager(Context context) {
        this.context = context;
    }

    public void showNotification(PushNotification pushNotification) {

        switch (pushNotification.getPushType()) {
            case PUSH_TYPE_DEFAULT:
                buildDefaultNotification(pushNotification);
                break;
            case PUSH_TYPE_SYNC:
                buildSyncNotification(pushNotification);
                break;
            case PUSH_TYPE_INTENT_RANDOM_FORM:
                buildRandomFormNotification(pushNotification);
                break;

            // Default
            default:
                buildDefaultNotification(pushNotification);
                break;
        }

        // Stored so the kill methods can use it; because it is only fetched here, those methods do
        // nothing before the first show.
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance or sound,
            // so these settings only take effect the first time.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, channel, importance);
            mChannel.enableVibration(false);
            mChannel.setSound(null ,null);
            mNotifyManager.createNotificationChannel(mChannel);
        }

        // The id may have been lowered by buildDefaultNotification: for a notification that cannot
        // be killed, 1234 becomes 666.
        mNotifyManager.notify(pushNotification.getId(), mBuilder.build());

    }

    private void buildDefaultNotification(PushNotification pushNotification) {

        int smallIcon = R.drawable.tab3;
        int color = ContextCompat.getColor(context, R.color.colorAccent);

        mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);

        Intent resultIntent = new Intent(context.getApplicationContext(), HomeActivity.class);

        // Request code 0 with no update flag, so the system reuses an existing matching pending
        // intent for HomeActivity.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        mBuilder.setSmallIcon(smallIcon)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(pushNotification.getTitle())
                .setContentText(pushNotification.getText())
                .setAutoCancel(true)
                .setColor(color)
                .setContentIntent(resultPendingIntent)
                .setLights(color, 1000, 1000);

        // Non-killable notifications get an id other than PUSH_NOTIFICATION_ID
        if (!pushNotification.isCanBeKilled()) {
            // Every build subtracts 568 again, so showing the same non-killable object twice moves
            // its id twice: 1234, then 666, then 98.
            pushNotification.setId(pushNotification.getId() - 568);
        }
    }

    private void buildRandomFormNotification(PushNotification pushNotification) {

        mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);

        PendingIntent resultPendingIntent = buildOpenTemplateScreenPendingIntent(context, pushNotification.getFormId());

        // Build base notification
        buildDefaultNotification(pushNotification);

        // Set after the base layout so that it replaces the plain HomeActivity intent with the one
        // that carries the form id.
        mBuilder.setContentIntent(resultPendingIntent);
    }

    private void buildSyncNotification(PushNotification pushNotification) {

        // Builds the base layout first, then the icons below override its small icon. The id shift
        // for non-killable notifications also applies here.
        buildDefaultNotification(pushNotification);

        mBuilder.setLargeIcon(pushNotification.getLargeIcon())
                .setSmallIcon(pushNotification.getSmallIcon());

        if (pushNotification.isHasProgressbar()) {
            // A max of 0 with indeterminate set to true shows an endless progress bar instead of a
            // measured one.
            mBuilder.setProgress(0, 0, true);
        }
    }

    public void killAllNotifications() {
        if (mBuilder != null && mNotifyManager != null) {
            mNotifyManager.cancelAll();
        }
    }

    public void killKillableNotifications() {
        if (mBuilder != null && mNotifyManager != null) {
            // Cancels only the default id, so non-killable notifications, whose id was shifted,
            // stay visible.
            mNotifyManager.cancel(PUSH_NOTIFICATION_ID);
        }
    }

    public void killNotification(int id) {
        if (mBuilder != null && mNotifyManager != null) {
            mNotifyManager.cancel(id);
        }
    }

    private Date getCurrentDateTime() {
        return Calendar.getInstance().getTime();
    }

    private PendingIntent buildOpenTemplateScreenPendingIntent(Context c, String formId) {

        // Opens HomeActivity with the form id as an extra
        Intent resultIntent = new Intent(c, HomeActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("form_id", formId);

        resultIntent.putExtras(bundle);

        // Request code 1 keeps it apart from the default notification's pending intent (code 0);
        // FLAG_UPDATE_CURRENT makes the newest form id replace the extra of an earlier form one.
        return PendingIntent.getActivity(
                c, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
