/*
 * Turns a NotificationData into a high-priority system notification that opens SplashActivity with
 * the description as an extra. On Android O and above, showNotification first registers the shared
 * high-importance channel through the static createNotificationChannel, which sets sound, lights,
 * vibration and public lock-screen visibility. Each notification's id and tap request code come
 * from the current time, so a new notification normally does not replace an earlier one.
 */
package apploading.android.app.fcm.manager;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import apploading.android.R;
import apploading.android.app.fcm.data.NotificationData;
import apploading.android.app.screens.splash.SplashActivity;

public class NotificationFactory {

    public static final String CHANNEL_ID = "my_channel_01";
    public static final CharSequence CHANNEL_NAME = "channel";
    public static final int CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
    public static final int CHANNEL_VISIBILITY = NotificationCompat.VISIBILITY_PUBLIC;

    private Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    /**
     * NotificationChannel exists only from Android O, so callers must check the version first, as
     * showNotification does.
     */
    @SuppressLint("NewApi")
    public static void createNotificationChannel(NotificationManager notificationManager){

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        NotificationChannel mChannel =
                new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, CHANNEL_IMPORTANCE);

        mChannel.setLockscreenVisibility(CHANNEL_VISIBILITY);
        // Waits 100 ms, then vibrates for 200 ms.
        mChannel.setVibrationPattern(new long[]{100, 200});
        mChannel.enableVibration(true);
        mChannel.enableLights(true);
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);

        // If the manager is null, registration is skipped and the channel object is simply
        // discarded.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @SuppressLint("InlinedApi")
    public void showNotification(NotificationData data) {

        Intent notificationIntent = new Intent(context, SplashActivity.class);

        // NEW_TASK together with CLEAR_TASK starts SplashActivity in a fresh task and clears the
        // activities already in that task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("notification", data.description);

        // FLAG_ONE_SHOT makes the pending intent usable once; a request code of its own keeps each
        // notification's pending intent, and its text, apart from the others'.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        int color = ContextCompat.getColor(context, R.color.colorAccent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(data.title)
                .setContentText(data.description)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setColor(color)
                .setWhen(System.currentTimeMillis())
                .setSound((RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)))
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setLights(color, 1000, 1000)
                .setVisibility(CHANNEL_VISIBILITY)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and above the channel must exist before notify, or the notification is not shown;
        // setChannelId repeats the id already given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
            builder.setChannelId(CHANNEL_ID);
        }

        try {
            // The cast keeps the low 32 bits of the millisecond time, so the id may be negative,
            // but it differs for notifications posted in different milliseconds.
            notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        } catch (Exception e) {
            // If posting throws, it retries once under the fixed id 1, so repeated fallbacks
            // replace each other.
            notificationManager.notify(1, builder.build());
        }
    }
}
