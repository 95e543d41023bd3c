/*
 * Fills the presenter, literals source and context-owner fields of a QuickguideActivity from three
 * providers. injectMembers asks each provider for a value in turn and passes it to a static
 * setter. The setters assign the activity's package-private fields directly, which the language
 * allows because this class shares the activity's package. The calls run in a fixed order: context
 * owner, then literals source, then presenter.
 */
package apploading.android.app.screens.quickguide;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickguideActivity_MembersInjector implements MembersInjector<QuickguideActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<QuickguidePresenter> presenterProvider;

  public QuickguideActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<QuickguidePresenter> presenterProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<QuickguideActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<QuickguidePresenter> presenterProvider) {
    return new QuickguideActivity_MembersInjector(
        activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuickguideActivity instance) {
    // Each provider is asked for its value at injection time; whether that value is new or shared
    // depends on how the provider was bound.
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivityContextOwner(
      QuickguideActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(
      QuickguideActivity instance, LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(
      QuickguideActivity instance, QuickguidePresenter presenter) {
    instance.presenter = presenter;
  }
}
