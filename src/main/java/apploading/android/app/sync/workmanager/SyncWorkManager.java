package apploading.android.app.sync.workmanager;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules SyncWorker to run every 15 minutes, the shortest period WorkManager allows. The work
 * is unique and kept, so scheduling again while it is queued changes nothing. WorkManager must
 * already be initialised.
 */
public class SyncWorkManager {

    public static final String SYNC_WORK_NAME = "sync_work";
    private static final long SYNC_INTERVAL_MINUTES = 15;

    public static void scheduleSyncWork() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                SyncWorker.class, SYNC_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork(SYNC_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
