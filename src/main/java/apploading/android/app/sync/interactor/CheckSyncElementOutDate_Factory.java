/*
 * Supplies CheckSyncElementOutDate instances; with no dependencies, create returns one shared
 * factory, while each get call builds a fresh object.
 */
package apploading.android.app.sync.interactor;

import dagger.internal.Factory;

public final class CheckSyncElementOutDate_Factory implements Factory<CheckSyncElementOutDate> {
  private static final CheckSyncElementOutDate_Factory INSTANCE =
      new CheckSyncElementOutDate_Factory();

  @Override
  public CheckSyncElementOutDate get() {
    return new CheckSyncElementOutDate();
  }

  public static Factory<CheckSyncElementOutDate> create() {
    return INSTANCE;
  }
}
