/*
 * Runs a background sync pass that uploads pending reports and then app events, guarded by a
 * running flag kept in Datastore. execute checks connectivity and that flag, claims the flag with
 * a start time, and starts a worker thread. The worker opens its own Realm, runs both sync steps
 * in order through doSync, and then closes that Realm. Because the flag is stored in Datastore, it
 * survives the process, and CheckSemaphore decides when a flag that is still set is old enough to
 * count as abandoned.
 */
package apploading.android.app.sync;

import android.content.Context;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.analytics.PostAppEvent;
import apploading.android.app.fcm.manager.InternalPushManager;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.interactor.CheckSemaphore;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.interactor.PostReport;
import apploading.android.app.sync.type.SyncAppEvents;
import apploading.android.app.sync.type.SyncPendingReports;
import apploading.android.utils.ConnectionManager;

import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncInteractor {

    private Datastore datastore;
    private ConnectionManager connectionManager;
    private CheckSemaphore checkSemaphore;
    private Context context;
    private CheckSyncElementOutDate checkSyncElementOutDate;
    private PostImage postImageReport;
    private PostReport postReport;
    private LiteralsDatasource literalsDatasource;
    private RealmDatasource realmDatasource;
    private AppEventManager appEventManager;
    private PostAppEvent postAppEvent;

    /**
     * Assigned on the worker thread just before doSync and read by both sync steps, so it is only
     * usable between getDefaultInstance and close on that thread.
     */
    private Realm realmForThisThread;

    @Inject
    public SyncInteractor(ConnectionManager connectionManager, Datastore datastore, CheckSemaphore checkSemaphore, Context context, CheckSyncElementOutDate checkSyncElementOutDate, PostImage postReportImage, PostReport postReport, LiteralsDatasource literalsDatasource, RealmDatasource realmDatasource, AppEventManager appEventManager, PostAppEvent postAppEvent) {
        this.connectionManager = connectionManager;
        this.datastore = datastore;
        this.checkSemaphore = checkSemaphore;
        this.context = context;
        this.checkSyncElementOutDate = checkSyncElementOutDate;
        this.postImageReport = postReportImage;
        this.postReport = postReport;
        this.literalsDatasource = literalsDatasource;
        this.realmDatasource = realmDatasource;
        this.appEventManager = appEventManager;
        this.postAppEvent = postAppEvent;
    }

    /**
     * Returns at once if there is no connection, or if a pass holds the flag and it is under five
     * minutes old. For example, a flag set three minutes ago gives 180000 ms, which is under
     * 300000, so nothing starts. A flag with no stored time reads as 0 and counts as stale.
     */
    public void execute() {
        if (!connectionManager.hasInternetConnection()) {
            return;
        }

        if (datastore.syncRunning().get(false)) {
            if (!checkSemaphore.execute(CheckSemaphore.Arguments.build(datastore.syncRunningStartTime().get(0L)))) {
                return;
            }

            // A stale flag is cleared here and claimed afresh for the pass that then starts.
            setSyncNotRunning();
            setSyncRunning();
        } else {
            setSyncRunning();
        }

        Timber.d("SyncInteractor started");

        // The flag is claimed before the thread starts, so a second execute call in the meantime
        // already sees it set.
        startSyncAsyncTask();
    }

    private void startSyncAsyncTask() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Realm instances are bound to the thread that opened them.
                realmForThisThread = Realm.getDefaultInstance();

                doSync();

                // doSync catches Exception itself, so an ordinary failure in either step still
                // reaches this close.
                realmForThisThread.close();
            }
        });

        thread.start();
    }

    private void setSyncRunning() {
        datastore.syncRunning().put(true);
        datastore.syncRunningStartTime().put(System.currentTimeMillis());
    }

    private void setSyncNotRunning() {
        datastore.syncRunning().put(false);
        datastore.syncRunningStartTime().put(0L);
    }

    /**
     * Reports run before app events, so an exception while syncing reports skips app events for
     * this pass.
     */
    private void doSync() {
        try {
            syncPendingReports();
            syncAppEvents();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears only the flag, not the start time. Notifications are killed after every pass,
            // whether it succeeded or failed.
            datastore.syncRunning().put(false);

            InternalPushManager internalPushManager = new InternalPushManager(context);
            internalPushManager.killKillableNotifications();
        }

        Timber.d("SyncInteractor finish");
    }

    private void syncPendingReports() {
        new SyncPendingReports(realmForThisThread, context, checkSyncElementOutDate, postImageReport, postReport, literalsDatasource, realmDatasource, appEventManager).execute();
    }

    private void syncAppEvents() {
        new SyncAppEvents(realmForThisThread, postAppEvent).execute();
    }

}
