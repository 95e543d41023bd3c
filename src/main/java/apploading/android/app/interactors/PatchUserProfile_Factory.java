/*
 * Builds PatchUserProfile objects for Dagger from three providers held in fields. The constructor
 * and create only store the providers and resolve nothing. Each get() asks every provider for one
 * value and passes the three to the PatchUserProfile constructor in this order: API service,
 * request manager, activity context owner.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatchUserProfile_Factory implements Factory<PatchUserProfile> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public PatchUserProfile_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public PatchUserProfile get() {
    // The providers are queried again on every call, so whether instances share dependencies
    // depends on how those providers were bound.
    return new PatchUserProfile(
        apiServiceProvider.get(), requestManagerProvider.get(), activityContextOwnerProvider.get());
  }

  public static Factory<PatchUserProfile> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new PatchUserProfile_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
