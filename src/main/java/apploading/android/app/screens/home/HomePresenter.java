/*
 * Drives the home screen. On load it sets up the view's toolbar and tabs and opens the calendar
 * tab. It then starts a sync at once, schedules background sync work, and logs an analytics event
 * when notifications are turned off for the app. Tab changes become a toolbar title read from the
 * loaded literals. The toolbar's left icon leads to the profile screen, and a form id in an
 * incoming bundle is posted on the default EventBus so a subscriber can open that template.
 */
package apploading.android.app.screens.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.event.EventOpenTemplate;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.app.sync.workmanager.SyncWorkManager;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.domain.Literals;
import apploading.domain.events.AppEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends Presenter<HomeView, Void> {

    private ScreenDirector screenDirector;
    private LiteralsDatasource literalsDatasource;
    private HomeView view;
    private Datastore datastore;
    private AppEventManager appEventManager;
    private SyncInteractor syncInteractor;

    @Inject
    public HomePresenter(LiteralsDatasource literalsDatasource, ScreenDirector screenDirector, Datastore datastore, AppEventManager appEventManager,
                         SyncInteractor syncInteractor) {
        this.literalsDatasource = literalsDatasource;
        this.screenDirector = screenDirector;
        this.datastore = datastore;
        this.appEventManager = appEventManager;
        this.syncInteractor = syncInteractor;
    }

    @Override
    public void onLoad(Void data) {
        // Caches the view for later calls such as onTabSelected, so onLoad must run before them or
        // they hit a null field.
        view = getView();

        // Fail if view is missing. View is required and should be attached.
        if (view == null) throw new RuntimeException("null view");

        view.initToolbar();
        view.initBottomNavigation();

        view.selectTab(HomeActivity.MENU_CALENDAR_POSITION);

        syncInteractor.execute();
        SyncWorkManager.scheduleSyncWork();

        // Reads the context from the screen director's context owner, which must therefore hold
        // one at load time.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this.screenDirector.getActivityContextOwner().get()).areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            AppEvent event = new AppEvent.Builder()
                    .withEvent("Permiso pushes denegado")
                    .build();
            this.appEventManager.registerAppEvent(event);
        }
    }

    @Override
    public void onDroppingView() {

    }

    public void onTabSelected(int position) {
        getView().updateTitle(getTitleFromPosition(position));
        view.updateToolbar(position);
    }

    private String getTitleFromPosition(int position) {
        // Kept for any position other than the three menu constants; for example, position 7
        // returns this default even though the literals were loaded.
        String title = "Demo App";

        // Literals are loaded again on every tab change rather than cached.
        Literals literals = literalsDatasource.load();
        switch (position) {
            case HomeActivity.MENU_CALENDAR_POSITION:
                title = literals.menuCalendar;
                break;
            case HomeActivity.MENU_MINDFIELD_POSITION:
                title = literals.menuMindfield;
                break;
            case HomeActivity.MENU_NOTIFICATIONS_POSITION:
                title = literals.menuNotification;
                break;
        }
        return title;
    }

    public void toolbarLeftIconClick() {
        this.screenDirector.gotoProfileScreen();
    }

    public void onEventError() {
        this.getView().showError();
    }

    public void shouldGoToTemplate(Bundle bundle) {
        String formId = null;
        if (bundle != null) {
            formId = bundle.getString("form_id");
        }

        // TextUtils.isEmpty covers a null bundle, which leaves formId null, and a missing or empty
        // form_id key, so nothing is posted in any of those cases.
        if (!TextUtils.isEmpty(formId)) {
            EventBus.getDefault().post(new EventOpenTemplate(formId));
        }
    }
}
