/*
 * Supplies WelcomePresenter instances for injection. Each get call builds a new presenter with the
 * ScreenDirector the provider returns at that moment; create only wraps the provider.
 */
package apploading.android.app.screens.welcome;

import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  public WelcomePresenter_Factory(Provider<ScreenDirector> screenDirectorProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
  }

  @Override
  public WelcomePresenter get() {
    return new WelcomePresenter(screenDirectorProvider.get());
  }

  public static Factory<WelcomePresenter> create(Provider<ScreenDirector> screenDirectorProvider) {
    return new WelcomePresenter_Factory(screenDirectorProvider);
  }
}
