/*
 * Uploads each locally stored AppEvent and deletes it from Realm once the server reports success,
 * so failed events stay and are retried on the next execute. All Realm work uses the Realm passed
 * in, which must belong to the calling thread.
 */
package apploading.android.app.sync.type;

import apploading.android.app.analytics.PostAppEvent;
import apploading.domain.events.AppEvent;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class SyncAppEvents {

  private Realm realmForThisThread;
  private PostAppEvent postAppEvent;

  public SyncAppEvents(Realm realmForThisThread, PostAppEvent postAppEvent) {
    this.realmForThisThread = realmForThisThread;
    this.postAppEvent = postAppEvent;
  }

  public void execute() {
    final List<AppEvent> eventsPendingToSync = getEventsPendingToSync();
    if (eventsPendingToSync != null && !eventsPendingToSync.isEmpty()) {
      for (AppEvent appEvent : eventsPendingToSync) {
        if (appEvent != null) {
          syncAppEvent(appEvent);
        }
      }
    }
  }

  private void syncAppEvent(AppEvent appEvent) {
    try {
      // The event is sent as an unmanaged copy, while the managed original is kept so it can be
      // deleted after success.
      final boolean success =
          postAppEvent.executeSync(realmForThisThread.copyFromRealm(appEvent)).isSuccessful();
      if (success) {
        realmForThisThread.executeTransaction(
            transaction -> {
              appEvent.deleteFromRealm();
            });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private List<AppEvent> getEventsPendingToSync() {
    // Every stored AppEvent counts as pending; there is no filter.
    final RealmResults<AppEvent> results = realmForThisThread.where(AppEvent.class).findAll();
    if (results.size() == 0) {
      return new RealmList<>();
    }
    final List<AppEvent> appEvents = new RealmList<>();
    appEvents.addAll(results);
    return appEvents;
  }
}
