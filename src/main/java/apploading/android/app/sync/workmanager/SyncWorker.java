/*
 * Runs offline-data sync as a WorkManager job: the constructor fills syncOfflineData from the
 * application's component, and doWork then runs it on WorkManager's background thread.
 */
package apploading.android.app.sync.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import apploading.android.AppController;
import apploading.android.app.sync.SyncInteractor;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncWorker extends Worker {

    @Inject SyncInteractor syncOfflineData;

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((AppController) context.getApplicationContext()).getComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {

        Timber.d("SyncWorker called");

        syncOfflineData.execute();
        // Success is reported whenever execute returns without throwing, so WorkManager will not
        // schedule a retry for this run.
        return Result.success();
    }
}
