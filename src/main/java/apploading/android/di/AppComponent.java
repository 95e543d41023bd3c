/*
 * Declares the application-wide singleton graph built from AppModule and ApiModule, and the
 * framework-created objects it can fill in. Each inject overload sets that type's @Inject fields,
 * for services, receivers, the sync worker, the player widget and AppController.
 */
package apploading.android.di;

import apploading.android.AppController;
import apploading.android.app.api.ApiModule;
import apploading.android.app.boot.BootBroadcastReceiver;
import apploading.android.app.fcm.ClinicoveryFirebaseInstanceIDService;
import apploading.android.app.fcm.ClinicoveryFirebaseMessagingService;
import apploading.android.app.sync.service.ConnectivityChangeReceiver;
import apploading.android.app.sync.service.SyncTimerService;
import apploading.android.app.sync.workmanager.SyncWorker;
import apploading.android.widget.CustomJzvdPlayer;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ApiModule.class}) public interface AppComponent {
  void inject(AppController appController);
  void inject(ConnectivityChangeReceiver connectivityChangeReceiver);
  void inject(CustomJzvdPlayer customJzvdPlayer);
  void inject(ClinicoveryFirebaseInstanceIDService firebaseInstanceIDService);
  void inject(ClinicoveryFirebaseMessagingService firebaseMessagingService);
  void inject(BootBroadcastReceiver bootBroadcastReceiver);
  void inject(SyncWorker syncWorker);
  void inject(SyncTimerService syncTimerService);
}
