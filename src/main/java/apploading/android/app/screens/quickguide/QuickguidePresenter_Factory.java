/*
 * Builds QuickguidePresenter instances for Dagger from providers of a ScreenDirector and a
 * Datastore. get constructs a fresh presenter on every call, drawing each dependency from its
 * provider at that moment, so no presenter is cached here; create is a static shortcut for the
 * constructor.
 */
package apploading.android.app.screens.quickguide;

import apploading.android.app.store.Datastore;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickguidePresenter_Factory implements Factory<QuickguidePresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  public QuickguidePresenter_Factory(
      Provider<ScreenDirector> screenDirectorProvider, Provider<Datastore> datastoreProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public QuickguidePresenter get() {
    return new QuickguidePresenter(screenDirectorProvider.get(), datastoreProvider.get());
  }

  public static Factory<QuickguidePresenter> create(
      Provider<ScreenDirector> screenDirectorProvider, Provider<Datastore> datastoreProvider) {
    return new QuickguidePresenter_Factory(screenDirectorProvider, datastoreProvider);
  }
}
