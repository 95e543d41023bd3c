/*
 * Dagger members injector that fills the two injected fields of
 * ClinicoveryFirebaseInstanceIDService. injectMembers takes one instance from each provider and
 * assigns it through the static helpers, which write the service's package-visible fields
 * directly.
 */
package apploading.android.app.fcm;

import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.store.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClinicoveryFirebaseInstanceIDService_MembersInjector implements MembersInjector<ClinicoveryFirebaseInstanceIDService> {

    private final Provider<Datastore> datastoreProvider;
    private final Provider<PostSubscribeDevice> postSubscribeDeviceProvider;

    public ClinicoveryFirebaseInstanceIDService_MembersInjector(Provider<Datastore> datastoreProvider, Provider<PostSubscribeDevice> postSubscribeDeviceProvider) {
        this.datastoreProvider = datastoreProvider;
        this.postSubscribeDeviceProvider = postSubscribeDeviceProvider;
    }

    public static MembersInjector<ClinicoveryFirebaseInstanceIDService> create(Provider<Datastore> datastoreProvider, Provider<PostSubscribeDevice> postSubscribeDeviceProvider) {
        return new ClinicoveryFirebaseInstanceIDService_MembersInjector(datastoreProvider, postSubscribeDeviceProvider);
    }

    @Override
    public void injectMembers(ClinicoveryFirebaseInstanceIDService instance) {
        // Datastore is assigned before PostSubscribeDevice. Each call asks both providers again,
        // so injecting the same service twice may replace the fields, depending on how the
        // providers are scoped.
        injectDatastore(instance, datastoreProvider.get());
        injectPostSubscribeDevice(instance, postSubscribeDeviceProvider.get());
    }

    /**
     * Static, so a component can assign this single field without building an injector; it needs
     * the field to be visible from this package.
     */
    public static void injectDatastore(ClinicoveryFirebaseInstanceIDService instance, Datastore datastore) {
        instance.datastore = datastore;
    }

    public static void injectPostSubscribeDevice(ClinicoveryFirebaseInstanceIDService instance, PostSubscribeDevice postSubscribeDevice) {
        instance.postSubscribeDevice = postSubscribeDevice;
    }
}
