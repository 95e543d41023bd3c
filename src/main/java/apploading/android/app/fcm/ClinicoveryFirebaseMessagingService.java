package apploading.android.app.fcm;

import android.util.Log;

import apploading.android.AppController;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.event.EventPushAlertDialog;
import apploading.android.app.fcm.data.NotificationData;
import apploading.android.app.fcm.data.PushAppEvent;
import apploading.android.app.fcm.manager.NotificationFactory;
import apploading.domain.events.AppEvent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives pushes and posts them on EventBus; it registers itself so that a post nobody else
 * handles returns to onEvent as a NoSubscriberEvent.
 */
public class ClinicoveryFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    AppEventManager appEventManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Must run before the post, or the NoSubscriberEvent finds no receiver here. The check
        // avoids the exception EventBus throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        Log.v("FCM", "new push received");

        String description = null;

        // A notification payload wins over the data payload; a data message without a "message"
        // key leaves description null.
        if (remoteMessage.getNotification() != null) {

            description = remoteMessage.getNotification().getBody();

        } else if (remoteMessage.getData() != null) {

            description = remoteMessage.getData().get("message");
        } else {
            return;
        }

        ((AppController) getApplication()).getComponent().inject(this);

        // Publish the push; if nobody handles it, onEvent shows a system notification
        EventBus.getDefault().post(new EventPushAlertDialog(null, description));

        // The post delivers any NoSubscriberEvent before it returns, so the registration ends
        // here: after a push an activity handled, it would catch later unhandled events.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    // These events will be triggered if application is in background,
    // Otherwise, it will be handled in it's Activities
    @Subscribe
    public void onEvent(NoSubscriberEvent e) {

        // Another event nobody handled, posted meanwhile on another thread, is not a push.
        if (!(e.originalEvent instanceof EventPushAlertDialog)) return;

        // Unregistering here means each registration handles one unhandled push; the next received
        // message registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The title is always null here, because onMessageReceived posts the event with a null
        // title.
        EventPushAlertDialog event = (EventPushAlertDialog) e.originalEvent;

        String description = event.getDescription();
        String title = event.getTitle();

        // Show system notification
        NotificationData data = new NotificationData.Builder()
                .withTitle(title)
                .withDescription(description)
                .build();

        NotificationFactory notificationFactory = new NotificationFactory(this);
        notificationFactory.showNotification(data);

        // Register app event
        try{

            if(appEventManager==null){
                Log.v("FCM","appEventManager not injected");
            }

            AppEvent appEvent = new AppEvent.Builder().withEvent("Push recibido")
                    .withData(new PushAppEvent("background", description).toString()).build();

            appEventManager.registerAppEvent(appEvent);
        } catch(Exception ex) {
            ex.printStackTrace();
        }


    }
}
