/*
 * Builds an AppEventManager each time get() is called, asking each of its three providers for a
 * value at that moment. The factory keeps no AppEventManager itself, so whether instances or
 * dependencies are shared depends entirely on the providers passed in.
 */
package apploading.android.app.analytics;

import apploading.android.app.store.Datastore;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppEventManager_Factory implements Factory<AppEventManager> {
  private final Provider<PostAppEvent> postAppEventProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Datastore> datastoreProvider;

  public AppEventManager_Factory(
      Provider<PostAppEvent> postAppEventProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Datastore> datastoreProvider) {
    this.postAppEventProvider = postAppEventProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public AppEventManager get() {
    // The order of the arguments must match the AppEventManager constructor: post interactor,
    // connection manager, then datastore.
    return new AppEventManager(
        postAppEventProvider.get(), connectionManagerProvider.get(), datastoreProvider.get());
  }

  /**
   * Only wraps the constructor, so callers hold the result as a plain Factory.
   */
  public static Factory<AppEventManager> create(
      Provider<PostAppEvent> postAppEventProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Datastore> datastoreProvider) {
    return new AppEventManager_Factory(
        postAppEventProvider, connectionManagerProvider, datastoreProvider);
  }
}
