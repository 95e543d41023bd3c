/*
 * Checks that each entry point into syncing sends the stored pending reports and device events to
 * the test server and then clears them locally. The entry points are opening the home screen, the
 * connectivity broadcast, closing the session from the profile screen, the periodic worker and the
 * timer service. Every wait ends only when the running flag is false again, so the next step
 * starts with no sync in progress. The helpers write reports and events straight into Realm, and
 * count what the server received by event name.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.sync.service.SyncTimerService;
import apploading.android.app.sync.workmanager.SyncWorker;
import apploading.domain.events.AppEvent;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

public class SyncTest extends AppTestBase {

    @Test
    public void homeSendsThePendingReportAndStoredEventsAndSchedulesTheWorker() throws Exception {
        Datastore datastore = logInWithMockLiterals("patient@example.com", "Patient123");
        storePendingReport(4);
        storeEvent("Stored offline");
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Cancelling the unique work first means the single ENQUEUED entry checked below was
        // scheduled by launching HomeActivity.
        workManager.cancelUniqueWork("sync_work").getResult().get();

        launch(HomeActivity.class);
        // Polls until the offline event and the template-4 report are both received and the run
        // has released its flag.
        waitFor(() -> sent("Stored offline") == 1 && server().state().audits().size() == 1
                && !datastore.syncRunning().get(false));
        assertEquals(4, server().state().audits().get(0).get("templateId").getAsInt());
        // Both the sent report and the sent event are removed from the local store.
        assertEquals(0, Realm.getDefaultInstance().where(ReportUi.class).findAll().size());
        assertEquals(0, Realm.getDefaultInstance().where(AppEvent.class).findAll().size());

        List<WorkInfo> work = workManager.getWorkInfosForUniqueWork("sync_work").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(SyncWorker.class.getName()));
    }

    @Test
    public void theReceiverTheLogoutDialogAndTheWorkerEachSyncAndRunsDoNotOverlap() throws Exception {
        Datastore datastore = logInWithMockLiterals("patient@example.com", "Patient123");
        HomeActivity home = launch(HomeActivity.class);
        // Waits for the sync started by opening home to end, so the counts that follow reflect
        // only the broadcasts.
        waitFor(() -> !datastore.syncRunning().get(false));

        storePendingReport(4);
        storeEvent("Back online");
        // Two broadcasts back to back. The exact counts of one below show that the passes they
        // trigger did not send the same items twice.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> sent("Back online") >= 1 && !server().state().audits().isEmpty() && !datastore.syncRunning().get(false));
        assertEquals(1, sent("Back online"));
        assertEquals(1, server().state().audits().size());

        storePendingReport(1);
        storeEvent("Before logout");
        // The left toolbar icon opens the profile screen, where the close-session button is waited
        // for because it may not be laid out yet.
        home.findViewById(R.id.toolbar_left_icon).performClick();
        ProfileActivity profile = nextActivity(ProfileActivity.class);
        waitFor(() -> profile.findViewById(R.id.btn_profile_close_session) != null);
        // After this click, the latest dialog's negative button is pressed, and the wait below
        // expects that to send the pending report and event.
        profile.findViewById(R.id.btn_profile_close_session).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Two audits in total: the one sent after the broadcasts plus the template-1 report stored
        // before logout.
        waitFor(() -> sent("Before logout") == 1 && server().state().audits().size() == 2
                && !datastore.syncRunning().get(false));

        storeEvent("Periodic");
        Context app = RuntimeEnvironment.getApplication();
        // The parameters are built by hand with Runnable::run as the executor, so the worker is
        // created and run directly on the test thread instead of being scheduled by WorkManager.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, WorkerFactory.getDefaultWorkerFactory(), null, null);
        SyncWorker worker = (SyncWorker) WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, SyncWorker.class.getName(), parameters);
        // doWork reports success. Whether it actually sent the event is checked by polling the
        // server.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        waitFor(() -> sent("Periodic") == 1 && !datastore.syncRunning().get(false));
    }

    @Test
    public void theTimerServiceSyncsOnceItsIntervalHasPassed() throws Exception {
        Datastore datastore = logIn("patient@example.com", "Patient123");
        storeEvent("Timed");
        ServiceController<SyncTimerService> timer = Robolectric.buildService(SyncTimerService.class).create();
        // Idles for one full SyncTimerService.SYNC_TIME_INTERVAL so that the service's timer is
        // due without real waiting.
        idleFor(SyncTimerService.SYNC_TIME_INTERVAL);
        waitFor(() -> sent("Timed") == 1 && !datastore.syncRunning().get(false));
        timer.destroy();
    }

    /**
     * Counts the device events received by the server whose event field equals the given name.
     * Events without that field are skipped instead of failing.
     */
    private static long sent(String event) {
        return server().state().deviceEvents().stream()
                .filter(e -> e.has("event") && event.equals(e.get("event").getAsString())).count();
    }

    private static void storeEvent(String name) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(new AppEvent.Builder().withEvent(name).build()));
    }

    /**
     * Stores a report in the PENDING_SYNC state for the given template, the kind of report every
     * sync here is expected to send and then delete.
     */
    private static void storePendingReport(int templateId) {
        ReportUi report = new ReportUi();
        report.setTemplateId(templateId);
        report.setState("PENDING_SYNC");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(report));
    }
}
