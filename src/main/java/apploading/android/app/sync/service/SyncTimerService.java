/*
 * Runs a repeating timer inside a Service. onCreate injects dependencies and schedules a task on a
 * Handler. The task syncs offline data when internet is available and then reschedules itself.
 * onDestroy removes the pending task, which ends the cycle.
 */
package apploading.android.app.sync.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import apploading.android.AppController;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@Deprecated
public class SyncTimerService extends Service {

  /**
   * Delay between runs: 15 minutes, which is 900,000 ms.
   */
  public static final long SYNC_TIME_INTERVAL = TimeUnit.MINUTES.toMillis(15);

  @Inject
  SyncInteractor syncOfflineData;
  @Inject
  ScreenDirector screenDirector;
  @Inject
  ConnectionManager connectionManager;

  private Handler mTimer = new Handler();
  private Runnable mTask = new Runnable() {
    @Override
    public void run() {
      Timber.d("SyncTimerService started");
      initSyncProcess();
      // Rescheduling at the end of each run is what keeps the cycle going; without it the task
      // would sync once and stop.
      mTimer.postDelayed(this, SYNC_TIME_INTERVAL);
    }
  };

  private void initSyncProcess() {
    if (connectionManager.hasInternetConnection()) {
      Timber.d("Init sync process");
      syncOfflineData.execute();
      Timber.d("Finish sync process");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((AppController) getApplication()).getComponent().inject(this);
    Timber.d("SyncTimerService started");
    // The first sync runs only after one full interval, not at start-up.
    mTimer.postDelayed(mTask, SYNC_TIME_INTERVAL);
  }

  @Override
  public void onDestroy() {
    if (mTimer != null) {
      mTimer.removeCallbacks(mTask);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return Service.START_STICKY;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
