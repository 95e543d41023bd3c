/*
 * Dagger factory for NotificationPresenter: create returns one shared factory instance, and each
 * get builds a new presenter with no dependencies.
 */
package apploading.android.app.screens.home.notification;

import dagger.internal.Factory;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private static final NotificationPresenter_Factory INSTANCE = new NotificationPresenter_Factory();

  @Override
  public NotificationPresenter get() {
    return new NotificationPresenter();
  }

  public static Factory<NotificationPresenter> create() {
    return INSTANCE;
  }
}
