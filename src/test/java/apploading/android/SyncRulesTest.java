/*
 * Checks the time limits that decide whether a sync may start. A running flag blocks a new run for
 * five minutes, and a synced element goes out of date after a day. The first test calls the two
 * checks directly. The second fires the connectivity receiver twice against a stored running flag:
 * first with a start time inside the limit, then with one past it, and then waits for the stale
 * run to be taken over and its stored event sent.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import apploading.android.app.store.Datastore;
import apploading.android.app.sync.interactor.CheckSemaphore;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.service.ConnectivityChangeReceiver;
import apploading.domain.events.AppEvent;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SyncRulesTest extends AppTestBase {

    private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);

    @Test
    public void aRunningFlagHoldsForFiveMinutesAndAnImageForADay() {
        long now = System.currentTimeMillis();
        CheckSemaphore semaphore = new CheckSemaphore();
        // Five minutes and one second old passes, while ten seconds short of five minutes, or a
        // time in the future, does not. A start time of 0 also passes, so an unset time counts as
        // expired.
        assertTrue(semaphore.execute(CheckSemaphore.Arguments.build(now - 5 * MINUTE - 1000)));
        assertFalse(semaphore.execute(CheckSemaphore.Arguments.build(now - 5 * MINUTE + 10000)));
        assertFalse(semaphore.execute(CheckSemaphore.Arguments.build(now + MINUTE)));
        assertTrue(semaphore.execute(CheckSemaphore.Arguments.build(0L)));

        CheckSyncElementOutDate outDate = new CheckSyncElementOutDate();
        // The same pattern with a window of 24 * 60 minutes: one second past it passes, and ten
        // seconds short of it or a future time does not.
        assertTrue(outDate.execute(CheckSyncElementOutDate.Arguments.build(now - 24 * 60 * MINUTE - 1000)));
        assertFalse(outDate.execute(CheckSyncElementOutDate.Arguments.build(now - 24 * 60 * MINUTE + 10000)));
        assertFalse(outDate.execute(CheckSyncElementOutDate.Arguments.build(now + MINUTE)));
    }

    @Test
    public void aLiveRunBlocksTheNextAndAStaleOneIsTakenOver() throws Exception {
        Datastore datastore = logIn("patient@example.com", "Patient123");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(new AppEvent.Builder().withEvent("Waiting").build()));
        // Four minutes ago is inside the five-minute hold, so the first receiver call must leave
        // the flag, its start time and the stored event untouched.
        long started = System.currentTimeMillis() - 4 * MINUTE;
        datastore.syncRunning().put(true);
        datastore.syncRunningStartTime().put(started);
        Context app = RuntimeEnvironment.getApplication();

        new ConnectivityChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(datastore.syncRunning().get(false));
        assertEquals(started, (long) datastore.syncRunningStartTime().get(0L));
        assertEquals(1, Realm.getDefaultInstance().where(AppEvent.class).findAll().size());

        // Moving the start time back to six minutes makes the run stale, so the next receiver call
        // may claim it.
        datastore.syncRunningStartTime().put(System.currentTimeMillis() - 6 * MINUTE);
        Realm held = Realm.getDefaultInstance();
        held.beginTransaction(); // the pass waits here to delete the sent event
        new ConnectivityChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Read before committing, so the value shows that the pass set the flag while it was still
        // blocked on the open transaction.
        boolean claimed = datastore.syncRunning().get(false);
        held.commitTransaction();
        assertTrue(claimed);
        // Done once the server has the Waiting event and the flag is cleared again, after which
        // the local event must be gone.
        waitFor(() -> server().state().deviceEvents().stream().anyMatch(e -> "Waiting".equals(e.get("event").getAsString()))
                && !datastore.syncRunning().get(false));
        assertEquals(0, Realm.getDefaultInstance().where(AppEvent.class).findAll().size());
    }
}
