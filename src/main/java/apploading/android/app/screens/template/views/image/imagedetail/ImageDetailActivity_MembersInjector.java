/*
 * Fills ImageDetailActivity's three @Inject fields from Dagger providers. injectMembers calls
 * get() once per provider on every call, so whether instances are shared between activities
 * depends on how each provider is scoped. The static inject methods set one field each and can be
 * called on their own; they assign the fields directly, which is why those fields cannot be
 * private.
 */
package apploading.android.app.screens.template.views.image.imagedetail;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivity_MembersInjector implements MembersInjector<ImageDetailActivity> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public ImageDetailActivity_MembersInjector(
      Provider<Datastore> datastoreProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.datastoreProvider = datastoreProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  public static MembersInjector<ImageDetailActivity> create(
      Provider<Datastore> datastoreProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new ImageDetailActivity_MembersInjector(datastoreProvider, literalsDatasourceProvider, activityContextOwnerProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    // The order of these three calls does not matter, because each one sets an independent field.
    injectDatastore(instance, datastoreProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
  }

  public static void injectDatastore(ImageDetailActivity instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectLiteralsDatasource(ImageDetailActivity instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectActivityContextOwner(ImageDetailActivity instance,
      ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }
}
