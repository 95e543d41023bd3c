/*
 * Presenter for the guide activity. On load it tells the attached view to set up its pager. When a
 * page button is pressed, it opens a system settings screen for this app and records an analytics
 * event naming the page. The current activity is reached through ActivityContextOwner.
 */
package apploading.android.app.screens.notificationsguide;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.fcm.manager.NotificationFactory;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.events.AppEvent;

import javax.inject.Inject;

public class NotificationsGuidePresenter extends Presenter<NotificationsGuideView, Void> {

    private ActivityContextOwner activityContextOwner;
    private AppEventManager appEventManager;

    @Inject
    public NotificationsGuidePresenter(ActivityContextOwner activityContextOwner, AppEventManager appEventManager) {
        this.activityContextOwner = activityContextOwner;
        this.appEventManager = appEventManager;
    }

    @Override
    public void onLoad(Void param) {
        NotificationsGuideView view = getView();
        // Loading requires takeView first; without a view this throws.
        if (view == null) {
            throw new RuntimeException("null view");
        }
        view.initViewPager();
    }

    public void onGoToNotificationsSettingsPressed(int position) {
        try {
            // Page 0 opens the settings of the app notification channel identified by
            // NotificationFactory.CHANNEL_ID. Any other page opens the app details screen, built
            // from a package URI.
            if (position == 0) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationFactory.CHANNEL_ID);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activityContextOwner.get().getPackageName());
                activityContextOwner.get().startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activityContextOwner.get().getPackageName(), null));
                activityContextOwner.get().startActivity(intent);
            }

            String page = "notificaciones";
            // The event data defaults to the notifications page label and is replaced for pages 1
            // and 2.
            switch (position) {
                case 1:
                    page = "batería";
                    break;
                case 2:
                    page = "datos";
                    break;
            }

            AppEvent appEvent = new AppEvent.Builder().withEvent("Ajustes abiertos").withData(page).build();
            appEventManager.registerAppEvent(appEvent);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDroppingView() {
        //ignored
    }

}
