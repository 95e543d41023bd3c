/*
 * Supplies CheckSemaphore instances; it has no dependencies, so create hands out one shared
 * factory while get builds a new object per call.
 */
package apploading.android.app.sync.interactor;

import dagger.internal.Factory;

public final class CheckSemaphore_Factory implements Factory<CheckSemaphore> {
  private static final CheckSemaphore_Factory INSTANCE = new CheckSemaphore_Factory();

  @Override
  public CheckSemaphore get() {
    return new CheckSemaphore();
  }

  public static Factory<CheckSemaphore> create() {
    return INSTANCE;
  }
}
