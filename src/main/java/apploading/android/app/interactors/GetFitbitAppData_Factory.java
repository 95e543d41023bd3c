/*
 * Dagger factory for GetFitbitAppData: get() builds a new interactor each time from the API
 * service, request manager, activity-context owner and datastore, each taken from its provider at
 * that moment. The providers are fixed when the factory is made, and create() is a static shortcut
 * to the constructor. The argument order in get() has to match the order of the @Inject
 * constructor's parameters, since two of them are easy to swap by mistake.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFitbitAppData_Factory implements Factory<GetFitbitAppData> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<Datastore> datastoreProvider;

  public GetFitbitAppData_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<Datastore> datastoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.datastoreProvider = datastoreProvider;
  }

  /**
   * Asks all four providers again on each call, so whether the dependencies are shared depends on
   * how they are scoped; no interactor is cached here.
   */
  @Override
  public GetFitbitAppData get() {
    return new GetFitbitAppData(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get(),
        datastoreProvider.get());
  }

  /**
   * Builds a factory exactly as the constructor does, returned as the Factory interface.
   */
  public static Factory<GetFitbitAppData> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<Datastore> datastoreProvider) {
    return new GetFitbitAppData_Factory(
        apiServiceProvider,
        requestManagerProvider,
        activityContextOwnerProvider,
        datastoreProvider);
  }
}
