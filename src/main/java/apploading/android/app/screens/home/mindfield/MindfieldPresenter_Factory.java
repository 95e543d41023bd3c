/*
 * Supplies MindfieldPresenter instances through one shared factory object, whose get builds a new
 * presenter on each call.
 */
package apploading.android.app.screens.home.mindfield;

import dagger.internal.Factory;

public final class MindfieldPresenter_Factory implements Factory<MindfieldPresenter> {
  private static final MindfieldPresenter_Factory INSTANCE = new MindfieldPresenter_Factory();

  @Override
  public MindfieldPresenter get() {
    return new MindfieldPresenter();
  }

  public static Factory<MindfieldPresenter> create() {
    return INSTANCE;
  }
}
