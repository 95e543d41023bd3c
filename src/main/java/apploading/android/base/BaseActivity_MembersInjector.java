/*
 * Writes an ActivityContextOwner into BaseActivity's package-visible field. injectMembers pulls
 * one from the provider on each call, while the static injectActivityContextOwner lets a caller
 * pass the instance in directly.
 */
package apploading.android.base;

import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public BaseActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new BaseActivity_MembersInjector(activityContextOwnerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The field is declared on BaseActivity, so this also works for any subclass instance and sets
    // only this one field.
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
  }

  public static void injectActivityContextOwner(
      BaseActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }
}
