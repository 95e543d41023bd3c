/*
 * Fills the four injected fields of the finish activity from Dagger providers. injectMembers asks
 * each provider for an instance at call time and assigns it through a static helper, in the order
 * context owner, literals, presenter, screen director. The helpers write the fields directly,
 * which is why those fields are not private in the activity, and each helper can also be called on
 * its own to set a single field.
 */
package apploading.android.app.screens.template.finishscreen;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFinishedActivity_MembersInjector
    implements MembersInjector<TemplateFinishedActivity> {
  /**
   * Providers are kept instead of instances, so each injectMembers call gets whatever its provider
   * returns at that moment, for example a new presenter when the provider creates one per call.
   */
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<TemplateFinishedPresenter> presenterProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  public TemplateFinishedActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<TemplateFinishedPresenter> presenterProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
    this.screenDirectorProvider = screenDirectorProvider;
  }

  /**
   * Static alternative to the constructor, taking the same four providers.
   */
  public static MembersInjector<TemplateFinishedActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<TemplateFinishedPresenter> presenterProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    return new TemplateFinishedActivity_MembersInjector(
        activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider, screenDirectorProvider);
  }

  @Override
  public void injectMembers(TemplateFinishedActivity instance) {
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectScreenDirector(instance, screenDirectorProvider.get());
  }

  /**
   * Direct field write with no null check, so a null argument leaves the field null.
   */
  public static void injectActivityContextOwner(
      TemplateFinishedActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(
      TemplateFinishedActivity instance, LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(
      TemplateFinishedActivity instance, TemplateFinishedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenDirector(
      TemplateFinishedActivity instance, ScreenDirector screenDirector) {
    instance.screenDirector = screenDirector;
  }
}
