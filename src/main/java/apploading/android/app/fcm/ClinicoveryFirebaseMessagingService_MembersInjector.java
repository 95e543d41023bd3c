/*
 * Dagger members injector for ClinicoveryFirebaseMessagingService. injectMembers takes one
 * AppEventManager from the provider and writes it into the service's package-visible field.
 */
package apploading.android.app.fcm;

import apploading.android.app.analytics.AppEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClinicoveryFirebaseMessagingService_MembersInjector implements MembersInjector<ClinicoveryFirebaseMessagingService> {

    private final Provider<AppEventManager> appEventManagerProvider;

    public ClinicoveryFirebaseMessagingService_MembersInjector(Provider<AppEventManager> appEventManagerProvider) {
        this.appEventManagerProvider = appEventManagerProvider;
    }

    public static MembersInjector<ClinicoveryFirebaseMessagingService> create(Provider<AppEventManager> appEventManagerProvider) {
        return new ClinicoveryFirebaseMessagingService_MembersInjector(appEventManagerProvider);
    }

    @Override
    public void injectMembers(ClinicoveryFirebaseMessagingService instance) {
        // The service injects itself on every received push, so this runs and reassigns the field
        // each time.
        injectAppEventManager(instance, appEventManagerProvider.get());
    }

    public static void injectAppEventManager(ClinicoveryFirebaseMessagingService instance, AppEventManager appEventManager) {
        instance.appEventManager = appEventManager;
    }
}
