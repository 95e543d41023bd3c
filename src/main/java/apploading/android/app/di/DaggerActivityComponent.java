/*
 * Builds and hands out the screen-level object graph: every activity and fragment calls one of the
 * inject overloads, which fills its fields with presenters, data sources, dialogs and navigation
 * helpers. Builder.build() checks the modules and calls the private constructor, whose
 * initialize() wires one lazily cached provider per shared service (Datastore, ApiService, Realm,
 * ScreenDirector and others). The private get* methods then build presenters and interactors fresh
 * on every call, each pulling the shared services from those providers. Shared state therefore
 * lives only in the cached providers, and all of it belongs to a single component instance.
 */
package apploading.android.app.di;

import android.content.Context;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.analytics.PostAppEvent;
import apploading.android.app.api.ApiModule;
import apploading.android.app.api.ApiModule_ProvideApiHeadersFactory;
import apploading.android.app.api.ApiModule_ProvideApiServiceFactory;
import apploading.android.app.api.ApiModule_ProvideAuthHeaderFactory;
import apploading.android.app.api.ApiModule_ProvideLanguageHeaderFactory;
import apploading.android.app.api.ApiModule_ProvideOkHttpClientFactory;
import apploading.android.app.api.ApiModule_ProvideProjectHeaderFactory;
import apploading.android.app.api.ApiModule_ProvideRetrofitApiFactory;
import apploading.android.app.api.ApiModule_ProvideUserAgentHeaderFactory;
import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.header.ApiHeaders;
import apploading.android.app.api.header.AuthHeader;
import apploading.android.app.api.header.LanguageHeader;
import apploading.android.app.api.header.ProjectHeader;
import apploading.android.app.api.header.UserAgentHeader;
import apploading.android.app.api.mock.MockResponse_Factory;
import apploading.android.app.interactors.GetFitbitAppData;
import apploading.android.app.interactors.GetQuickguide;
import apploading.android.app.interactors.GetScheduleForUser;
import apploading.android.app.interactors.GetScreening;
import apploading.android.app.interactors.GetTemplateById;
import apploading.android.app.interactors.GetUser;
import apploading.android.app.interactors.PatchUserProfile;
import apploading.android.app.interactors.PostChangePassword;
import apploading.android.app.interactors.PostFitbitToken;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostLogoutUser;
import apploading.android.app.interactors.PostResetPassWithEmail;
import apploading.android.app.interactors.PostResetPassword;
import apploading.android.app.interactors.PostRevokeFitbitToken;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.DoGetLiterals;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.literals.LiteralsDatasource_Factory;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.home.HomeActivity_MembersInjector;
import apploading.android.app.screens.home.HomePresenter;
import apploading.android.app.screens.home.calendar.CalendarFragment;
import apploading.android.app.screens.home.calendar.CalendarFragment_MembersInjector;
import apploading.android.app.screens.home.calendar.CalendarPresenter;
import apploading.android.app.screens.home.mindfield.MindfieldFragment;
import apploading.android.app.screens.home.mindfield.MindfieldFragment_MembersInjector;
import apploading.android.app.screens.home.mindfield.MindfieldPresenter;
import apploading.android.app.screens.home.notification.NotificationFragment;
import apploading.android.app.screens.home.notification.NotificationFragment_MembersInjector;
import apploading.android.app.screens.home.notification.NotificationPresenter;
import apploading.android.app.screens.notificationsguide.NotificationsGuideActivity;
import apploading.android.app.screens.notificationsguide.NotificationsGuideActivity_MembersInjector;
import apploading.android.app.screens.notificationsguide.NotificationsGuidePresenter;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.profile.ProfileActivity_MembersInjector;
import apploading.android.app.screens.profile.ProfilePresenter;
import apploading.android.app.screens.profile.lastversion.LastVersionFragment;
import apploading.android.app.screens.profile.lastversion.LastVersionFragment_MembersInjector;
import apploading.android.app.screens.profile.mainprofile.MainProfileFragment;
import apploading.android.app.screens.profile.mainprofile.MainProfileFragment_MembersInjector;
import apploading.android.app.screens.profile.mainprofile.MainProfilePresenter;
import apploading.android.app.screens.profile.userinfo.UserInfoFragment;
import apploading.android.app.screens.profile.userinfo.UserInfoFragment_MembersInjector;
import apploading.android.app.screens.profile.userinfo.UserInfoPresenter;
import apploading.android.app.screens.profile.userpass.UserPassFragment;
import apploading.android.app.screens.profile.userpass.UserPassFragment_MembersInjector;
import apploading.android.app.screens.profile.userpass.UserPassPresenter;
import apploading.android.app.screens.quickguide.QuickguideActivity;
import apploading.android.app.screens.quickguide.QuickguideActivity_MembersInjector;
import apploading.android.app.screens.quickguide.QuickguidePresenter;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.splash.SplashActivity_MembersInjector;
import apploading.android.app.screens.splash.SplashPresenter;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.TemplateActivity_MembersInjector;
import apploading.android.app.screens.template.TemplatePresenter;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity_MembersInjector;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedPresenter;
import apploading.android.app.screens.template.type.TemplateBaseFragment;
import apploading.android.app.screens.template.type.TemplateBaseFragment_MembersInjector;
import apploading.android.app.screens.template.ui.builder.FormsBuilder;
import apploading.android.app.screens.template.ui.builder.ReportUiBuilder;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity_MembersInjector;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.WelcomeActivity_MembersInjector;
import apploading.android.app.screens.welcome.WelcomePresenter;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.screens.welcome.login.LoginFragment_MembersInjector;
import apploading.android.app.screens.welcome.login.LoginPresenter;
import apploading.android.app.screens.welcome.recovery.RecoverFragment;
import apploading.android.app.screens.welcome.recovery.RecoverFragment_MembersInjector;
import apploading.android.app.screens.welcome.recovery.RecoverPresenter;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment_MembersInjector;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordPresenter;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.app.sync.interactor.CheckSemaphore;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.interactor.PostReport;
import apploading.android.di.AppModule;
import apploading.android.di.AppModule_ProvideActivityContextOwnerFactory;
import apploading.android.di.AppModule_ProvideApplicationContextFactory;
import apploading.android.di.AppModule_ProvideConnectionManagerFactory;
import apploading.android.di.AppModule_ProvideCustomProgressDialogFactory;
import apploading.android.di.AppModule_ProvideDatastoreFactory;
import apploading.android.di.AppModule_ProvideRealmFactory;
import apploading.android.di.AppModule_ProvideScreenDirectorFactory;
import apploading.android.dialogs.DialogManager;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;
import apploading.android.widget.CustomProgressDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each instance owns its own cached providers, so two components built from the same AppModule
 * still create separate Datastore, ApiService, Realm, progress dialog and ScreenDirector objects,
 * and screens injected by different components do not share them.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Cached application Context; the Datastore, ConnectionManager, Realm and OkHttpClient factories
   * all read it, so its first get() happens as soon as any of those is first needed.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached Datastore shared by every presenter, interactor and screen injected by this component;
   * it is also fed into the API headers and the HTTP client, so network code and UI code see one
   * instance.
   */
  private Provider<Datastore> provideDatastoreProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new LiteralsDatasource. Only the
   * OkHttpClient factory reads this provider; everything else in the class calls
   * getLiteralsDatasource() instead, which gives the same per-call behaviour.
   */
  private Provider<LiteralsDatasource> literalsDatasourceProvider;

  /**
   * Cached HTTP client; Retrofit is built on it and CalendarPresenter receives the same instance
   * directly, so a change to the client affects both API calls and the calendar screen.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitApiProvider;

  /**
   * Cached API service at the end of the chain ApiService, then Retrofit, then OkHttpClient; the
   * first get() here pulls in the headers, Datastore, ConnectionManager and application Context
   * too.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * One Realm per component; every RealmDatasource returned by getRealmDatasource() wraps this
   * same instance even though the wrappers themselves are new on each call.
   */
  private Provider<Realm> provideRealmProvider;

  /**
   * Cached dialog built from the ActivityContextOwner; every fragment injected by this component
   * receives this one dialog object rather than its own.
   */
  private Provider<CustomProgressDialog> provideCustomProgressDialogProvider;

  /**
   * Cached owner shared by the ScreenDirector, the progress dialog, the HTTP client, most
   * interactors and the activities that take it as a field.
   */
  private Provider<ActivityContextOwner> provideActivityContextOwnerProvider;

  private Provider<ScreenDirector> provideScreenDirectorProvider;

  private Provider<AuthHeader> provideAuthHeaderProvider;

  private Provider<LanguageHeader> provideLanguageHeaderProvider;

  private Provider<UserAgentHeader> provideUserAgentHeaderProvider;

  private Provider<ProjectHeader> provideProjectHeaderProvider;

  /**
   * Combines the four cached header providers with the Datastore; it is cached itself, so the HTTP
   * client always gets one ApiHeaders object.
   */
  private Provider<ApiHeaders> provideApiHeadersProvider;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing AppModule and
   * filled in a default ApiModule, so initialize() can read both modules without null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; the component cannot be created without going through the Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new wrapper on each call, all over the one cached Datastore. For example,
   * injectLoginFragment ends up with two of them: one inside LoginPresenter and one set on the
   * fragment.
   */
  private LiteralsDatasource getLiteralsDatasource() {
    return new LiteralsDatasource(provideDatastoreProvider.get());
  }

  private PostLogin getPostLogin() {
    return new PostLogin(provideApiServiceProvider.get());
  }

  /**
   * A RequestManager and its own PostLogin are built on every call, so no two interactors share a
   * RequestManager; what they do share is the cached Datastore and ApiService underneath.
   */
  private RequestManager getRequestManager() {
    return new RequestManager(provideDatastoreProvider.get(), getPostLogin());
  }

  /**
   * Takes the application Context as well as the ActivityContextOwner, so it receives both the
   * app-wide context and the activity-bound owner.
   */
  private DoGetLiterals getDoGetLiterals() {
    return new DoGetLiterals(
        provideApiServiceProvider.get(),
        getLiteralsDatasource(),
        provideApplicationContextProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private GetQuickguide getGetQuickguide() {
    return new GetQuickguide(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private RealmDatasource getRealmDatasource() {
    return new RealmDatasource(provideRealmProvider.get());
  }

  private PostSubscribeDevice getPostSubscribeDevice() {
    return new PostSubscribeDevice(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get(),
        provideDatastoreProvider.get());
  }

  private GetFitbitAppData getGetFitbitAppData() {
    return new GetFitbitAppData(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get(),
        provideDatastoreProvider.get());
  }

  /**
   * Every interactor here builds its own RequestManager. Tracing it, getDoGetLiterals,
   * getGetQuickguide, getPostSubscribeDevice and getGetFitbitAppData create one each, which makes
   * four RequestManagers and four PostLogin objects for a single SplashPresenter, all on the same
   * ApiService and Datastore.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(
        provideScreenDirectorProvider.get(),
        provideDatastoreProvider.get(),
        getDoGetLiterals(),
        getGetQuickguide(),
        getRealmDatasource(),
        getPostSubscribeDevice(),
        getGetFitbitAppData());
  }

  private PostAppEvent getPostAppEvent() {
    return new PostAppEvent(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * Each call produces a new AppEventManager with its own PostAppEvent, built from the cached
   * ConnectionManager and Datastore.
   */
  private AppEventManager getAppEventManager() {
    return new AppEventManager(
        getPostAppEvent(), provideConnectionManagerProvider.get(), provideDatastoreProvider.get());
  }

  private QuickguidePresenter getQuickguidePresenter() {
    return new QuickguidePresenter(
        provideScreenDirectorProvider.get(), provideDatastoreProvider.get());
  }

  private WelcomePresenter getWelcomePresenter() {
    return new WelcomePresenter(provideScreenDirectorProvider.get());
  }

  /**
   * Three PostLogin objects are created for one presenter: the one passed directly, one inside the
   * RequestManager of PostSubscribeDevice, and one inside the RequestManager of the
   * AppEventManager's PostAppEvent.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        provideScreenDirectorProvider.get(),
        getLiteralsDatasource(),
        provideDatastoreProvider.get(),
        getPostLogin(),
        provideApplicationContextProvider.get(),
        getRealmDatasource(),
        getPostSubscribeDevice(),
        getAppEventManager());
  }

  private PostResetPassword getPostResetPassword() {
    return new PostResetPassword(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * This presenter receives a PostLogin directly as well as the one that getPostResetPassword
   * builds inside its RequestManager; the two are separate instances.
   */
  private ChangePasswordPresenter getChangePasswordPresenter() {
    return new ChangePasswordPresenter(
        getLiteralsDatasource(),
        provideDatastoreProvider.get(),
        getPostResetPassword(),
        provideScreenDirectorProvider.get(),
        getPostLogin());
  }

  private PostResetPassWithEmail getPostResetPassWithEmail() {
    return new PostResetPassWithEmail(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private RecoverPresenter getRecoverPresenter() {
    return new RecoverPresenter(
        provideScreenDirectorProvider.get(), getPostResetPassWithEmail(), getLiteralsDatasource());
  }

  private PostImage getPostImage() {
    return new PostImage(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * Unlike most interactors here, PostReport gets only the ApiService and no RequestManager or
   * ActivityContextOwner.
   */
  private PostReport getPostReport() {
    return new PostReport(provideApiServiceProvider.get());
  }

  /**
   * CheckSemaphore and CheckSyncElementOutDate are built with plain new on every call. The
   * AppEventManager already holds its own PostAppEvent, and another PostAppEvent is passed
   * separately, so each SyncInteractor ends up with two distinct PostAppEvent objects.
   */
  private SyncInteractor getSyncInteractor() {
    return new SyncInteractor(
        provideConnectionManagerProvider.get(),
        provideDatastoreProvider.get(),
        new CheckSemaphore(),
        provideApplicationContextProvider.get(),
        new CheckSyncElementOutDate(),
        getPostImage(),
        getPostReport(),
        getLiteralsDatasource(),
        getRealmDatasource(),
        getAppEventManager(),
        getPostAppEvent());
  }

  /**
   * HomePresenter receives one AppEventManager directly and another inside its SyncInteractor;
   * they are distinct objects, so a value kept in a field of one is not seen by the other.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(
        getLiteralsDatasource(),
        provideScreenDirectorProvider.get(),
        provideDatastoreProvider.get(),
        getAppEventManager(),
        getSyncInteractor());
  }

  private GetTemplateById getGetTemplateById() {
    return new GetTemplateById(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private GetScheduleForUser getGetScheduleForUser() {
    return new GetScheduleForUser(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private GetScreening getGetScreening() {
    return new GetScreening(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * The OkHttpClient passed here is the same cached instance that backs the Retrofit ApiService.
   * FormsBuilder is created fresh and takes no dependencies.
   */
  private CalendarPresenter getCalendarPresenter() {
    return new CalendarPresenter(
        getGetTemplateById(),
        getRealmDatasource(),
        provideScreenDirectorProvider.get(),
        getLiteralsDatasource(),
        getGetScheduleForUser(),
        provideDatastoreProvider.get(),
        new FormsBuilder(),
        provideConnectionManagerProvider.get(),
        getGetScreening(),
        provideOkHttpClientProvider.get(),
        getAppEventManager());
  }

  private GetUser getGetUser() {
    return new GetUser(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * Built from the ApiService and Datastore only, with no RequestManager; getPostRevokeFitbitToken
   * follows the same shape.
   */
  private PostFitbitToken getPostFitbitToken() {
    return new PostFitbitToken(provideApiServiceProvider.get(), provideDatastoreProvider.get());
  }

  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(
        provideApplicationContextProvider.get(),
        provideScreenDirectorProvider.get(),
        provideDatastoreProvider.get(),
        getGetUser(),
        provideConnectionManagerProvider.get(),
        getLiteralsDatasource(),
        getPostFitbitToken());
  }

  private PatchUserProfile getPatchUserProfile() {
    return new PatchUserProfile(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private UserInfoPresenter getUserInfoPresenter() {
    return new UserInfoPresenter(
        provideScreenDirectorProvider.get(),
        provideDatastoreProvider.get(),
        getPatchUserProfile(),
        getLiteralsDatasource());
  }

  private PostLogoutUser getPostLogoutUser() {
    return new PostLogoutUser(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private PostRevokeFitbitToken getPostRevokeFitbitToken() {
    return new PostRevokeFitbitToken(
        provideApiServiceProvider.get(), provideDatastoreProvider.get());
  }

  /**
   * The widest presenter in the class: its getSyncInteractor and getAppEventManager calls each
   * create their own AppEventManager, so one MainProfilePresenter holds two of them, plus separate
   * PostImage objects in the presenter and inside the SyncInteractor.
   */
  private MainProfilePresenter getMainProfilePresenter() {
    return new MainProfilePresenter(
        provideScreenDirectorProvider.get(),
        provideDatastoreProvider.get(),
        getPostLogoutUser(),
        getPostImage(),
        getLiteralsDatasource(),
        provideApplicationContextProvider.get(),
        getPatchUserProfile(),
        provideConnectionManagerProvider.get(),
        getRealmDatasource(),
        getPostRevokeFitbitToken(),
        getSyncInteractor(),
        getAppEventManager());
  }

  /**
   * Like PostReport and PostLogin, this interactor gets only the ApiService.
   */
  private PostChangePassword getPostChangePassword() {
    return new PostChangePassword(provideApiServiceProvider.get());
  }

  private UserPassPresenter getUserPassPresenter() {
    return new UserPassPresenter(
        provideScreenDirectorProvider.get(),
        getLiteralsDatasource(),
        provideDatastoreProvider.get(),
        getPostChangePassword());
  }

  /**
   * The builder and TemplatePresenter each receive a separate RealmDatasource, and both wrap the
   * one cached Realm.
   */
  private ReportUiBuilder getReportUiBuilder() {
    return new ReportUiBuilder(getRealmDatasource());
  }

  private TemplatePresenter getTemplatePresenter() {
    return new TemplatePresenter(
        provideScreenDirectorProvider.get(),
        getReportUiBuilder(),
        getRealmDatasource(),
        getLiteralsDatasource(),
        provideDatastoreProvider.get(),
        getAppEventManager());
  }

  /**
   * The SyncInteractor brings its own AppEventManager in addition to the one passed here, so the
   * presenter holds two.
   */
  private TemplateFinishedPresenter getTemplateFinishedPresenter() {
    return new TemplateFinishedPresenter(
        provideScreenDirectorProvider.get(),
        getSyncInteractor(),
        getRealmDatasource(),
        provideDatastoreProvider.get(),
        getAppEventManager());
  }

  /**
   * One of the few presenters that takes the ActivityContextOwner directly instead of the
   * ScreenDirector.
   */
  private NotificationsGuidePresenter getNotificationsGuidePresenter() {
    return new NotificationsGuidePresenter(
        provideActivityContextOwnerProvider.get(), getAppEventManager());
  }

  /**
   * Creates no services itself. It only assigns factories, and DoubleCheck makes each one build
   * its object on the first get() and return that same object afterwards. The order matters
   * because each create() call captures the current value of the provider fields it is given: if,
   * for example, the ScreenDirector line ran before the ActivityContextOwner line, it would
   * capture null and fail on first use.
   */
  private void initialize(final Builder builder) {
    this.provideActivityContextOwnerProvider =
        DoubleCheck.provider(
            AppModule_ProvideActivityContextOwnerFactory.create(builder.appModule));

    // Depends on the owner provider assigned just above.
    this.provideScreenDirectorProvider =
        DoubleCheck.provider(
            AppModule_ProvideScreenDirectorFactory.create(
                builder.appModule, provideActivityContextOwnerProvider));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    // Datastore and ConnectionManager both capture the application-context provider, so that
    // provider has to be assigned first.
    this.provideDatastoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatastoreFactory.create(
                builder.appModule, provideApplicationContextProvider));

    this.provideConnectionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideConnectionManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));

    // Left unscoped on purpose here: it only needs the Datastore provider, and the HTTP client
    // factory below reads it.
    this.literalsDatasourceProvider = LiteralsDatasource_Factory.create(provideDatastoreProvider);

    this.provideAuthHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideAuthHeaderFactory.create(builder.apiModule));

    this.provideLanguageHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideLanguageHeaderFactory.create(builder.apiModule));

    this.provideUserAgentHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideUserAgentHeaderFactory.create(builder.apiModule));

    this.provideProjectHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideProjectHeaderFactory.create(builder.apiModule));

    // Must run after the four header providers and the Datastore provider are assigned, because
    // the factory captures all five.
    this.provideApiHeadersProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiHeadersFactory.create(
                builder.apiModule,
                provideAuthHeaderProvider,
                provideLanguageHeaderProvider,
                provideUserAgentHeaderProvider,
                provideDatastoreProvider,
                provideProjectHeaderProvider));

    // Collects the most inputs in the class. MockResponse_Factory.create() is passed unscoped, and
    // the literals provider is the uncached one from above, so this assignment must come after the
    // context, Datastore, owner, ConnectionManager, literals and header providers.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                MockResponse_Factory.create(),
                provideDatastoreProvider,
                provideActivityContextOwnerProvider,
                provideConnectionManagerProvider,
                literalsDatasourceProvider,
                provideApiHeadersProvider));

    // Retrofit captures the client provider, and the API service below captures Retrofit, so these
    // three assignments have to stay in this order.
    this.provideRetrofitApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitApiFactory.create(
                builder.apiModule, provideOkHttpClientProvider));

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(
                builder.apiModule, provideRetrofitApiProvider));

    // Placed after the application-context provider, which the Realm factory captures.
    this.provideRealmProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealmFactory.create(builder.appModule, provideApplicationContextProvider));

    // The dialog is created from the cached owner on first use and then reused, so every later
    // fragment injection gets the object first built.
    this.provideCustomProgressDialogProvider =
        DoubleCheck.provider(
            AppModule_ProvideCustomProgressDialogFactory.create(
                builder.appModule, provideActivityContextOwnerProvider));
  }

  /**
   * Java picks each public overload from the argument's compile-time type. A fragment passed as
   * TemplateBaseFragment, for instance, only receives the four fields set in
   * injectTemplateBaseFragment, even if its runtime class declares more.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(QuickguideActivity activity) {
    injectQuickguideActivity(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    injectChangePasswordFragment(fragment);
  }

  @Override
  public void inject(RecoverFragment fragment) {
    injectRecoverFragment(fragment);
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(CalendarFragment fragment) {
    injectCalendarFragment(fragment);
  }

  @Override
  public void inject(MindfieldFragment fragment) {
    injectMindfieldFragment(fragment);
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectNotificationFragment(fragment);
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  @Override
  public void inject(UserInfoFragment fragment) {
    injectUserInfoFragment(fragment);
  }

  @Override
  public void inject(MainProfileFragment fragment) {
    injectMainProfileFragment(fragment);
  }

  @Override
  public void inject(UserPassFragment fragment) {
    injectUserPassFragment(fragment);
  }

  @Override
  public void inject(TemplateActivity activity) {
    injectTemplateActivity(activity);
  }

  @Override
  public void inject(TemplateBaseFragment fragment) {
    injectTemplateBaseFragment(fragment);
  }

  @Override
  public void inject(TemplateFinishedActivity activity) {
    injectTemplateFinishedActivity(activity);
  }

  @Override
  public void inject(ImageDetailActivity activity) {
    injectImageDetailActivity(activity);
  }

  @Override
  public void inject(NotificationsGuideActivity activity) {
    injectNotificationsGuideActivity(activity);
  }

  @Override
  public void inject(LastVersionFragment fragment) {
    injectLastVersionFragment(fragment);
  }

  /**
   * Fields are set in this order: owner, presenter, event manager. Building the presenter calls
   * ScreenDirector get(), which on first use creates the director from the same cached owner that
   * was just set on the activity.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    // SplashPresenter is constructed at inject time, so its whole tree of interactors and
    // RequestManagers exists before the activity uses any of it.
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
    SplashActivity_MembersInjector.injectAppEventManager(instance, getAppEventManager());
    return instance;
  }

  /**
   * Uses the same pattern as the splash screen, but the presenter needs only the ScreenDirector
   * and Datastore.
   */
  private QuickguideActivity injectQuickguideActivity(QuickguideActivity instance) {
    QuickguideActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    QuickguideActivity_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    QuickguideActivity_MembersInjector.injectPresenter(instance, getQuickguidePresenter());
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    WelcomeActivity_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    WelcomeActivity_MembersInjector.injectPresenter(instance, getWelcomePresenter());
    return instance;
  }

  /**
   * Fragments here get no ActivityContextOwner of their own; their progress dialog is the
   * component-wide cached one, tied to the owner of whichever activity first caused it to be
   * created.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectPresenter(instance, getLoginPresenter());
    LoginFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    LoginFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    return instance;
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectPresenter(instance, getChangePasswordPresenter());
    ChangePasswordFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    ChangePasswordFragment_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    return instance;
  }

  private RecoverFragment injectRecoverFragment(RecoverFragment instance) {
    RecoverFragment_MembersInjector.injectPresenter(instance, getRecoverPresenter());
    RecoverFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    RecoverFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    return instance;
  }

  /**
   * The ScreenDirector set on the activity is the same cached object held by HomePresenter. The
   * AppEventManager set here is a third instance, alongside the one in the presenter and the one
   * in its SyncInteractor.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    HomeActivity_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    HomeActivity_MembersInjector.injectPresenter(instance, getHomePresenter());
    HomeActivity_MembersInjector.injectScreenDirector(
        instance, provideScreenDirectorProvider.get());
    HomeActivity_MembersInjector.injectAppEventManager(instance, getAppEventManager());
    return instance;
  }

  /**
   * Sets four fields; the calendar screen is the only one that also takes the cached OkHttpClient,
   * which reaches it through its presenter.
   */
  private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
    CalendarFragment_MembersInjector.injectPresenter(instance, getCalendarPresenter());
    CalendarFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    CalendarFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    // A new DialogManager is created on every injection with no dependencies, so dialog state is
    // not shared between fragments.
    CalendarFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
    return instance;
  }

  private MindfieldFragment injectMindfieldFragment(MindfieldFragment instance) {
    // MindfieldPresenter and NotificationPresenter are built with no-argument constructors, so
    // they receive nothing from this component.
    MindfieldFragment_MembersInjector.injectPresenter(instance, new MindfieldPresenter());
    MindfieldFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    MindfieldFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    return instance;
  }

  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectPresenter(instance, new NotificationPresenter());
    NotificationFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    NotificationFragment_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    return instance;
  }

  /**
   * The AppEventManager set on the activity is separate from anything held by ProfilePresenter,
   * which takes no event manager.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    ProfileActivity_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    ProfileActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());
    ProfileActivity_MembersInjector.injectAppEventManager(instance , getAppEventManager());
    return instance;
  }

  private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
    UserInfoFragment_MembersInjector.injectPresenter(instance, getUserInfoPresenter());
    UserInfoFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    UserInfoFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    return instance;
  }

  /**
   * The Datastore set on the fragment is the same cached instance its presenter holds; the
   * DialogManager is new on every call.
   */
  private MainProfileFragment injectMainProfileFragment(MainProfileFragment instance) {
    MainProfileFragment_MembersInjector.injectPresenter(instance, getMainProfilePresenter());
    MainProfileFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    MainProfileFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    MainProfileFragment_MembersInjector.injectDatastore(instance, provideDatastoreProvider.get());
    MainProfileFragment_MembersInjector.injectDialogManager(instance, new DialogManager());
    return instance;
  }

  private UserPassFragment injectUserPassFragment(UserPassFragment instance) {
    UserPassFragment_MembersInjector.injectPresenter(instance, getUserPassPresenter());
    UserPassFragment_MembersInjector.injectProgressDialog(
        instance, provideCustomProgressDialogProvider.get());
    UserPassFragment_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    return instance;
  }

  /**
   * TemplatePresenter holds its own AppEventManager, which is a different object from the one set
   * on the activity here.
   */
  private TemplateActivity injectTemplateActivity(TemplateActivity instance) {
    TemplateActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    TemplateActivity_MembersInjector.injectLiteralsDatasource(instance, getLiteralsDatasource());
    TemplateActivity_MembersInjector.injectPresenter(instance, getTemplatePresenter());
    TemplateActivity_MembersInjector.injectAppEventManager(instance , getAppEventManager());
    return instance;
  }

  /**
   * No presenter is set. The fragment instead receives the data sources and director directly, and
   * its RealmDatasource wraps the component's single Realm.
   */
  private TemplateBaseFragment injectTemplateBaseFragment(TemplateBaseFragment instance) {
    TemplateBaseFragment_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    TemplateBaseFragment_MembersInjector.injectRealmDatasource(instance, getRealmDatasource());
    TemplateBaseFragment_MembersInjector.injectDatastore(instance, provideDatastoreProvider.get());
    TemplateBaseFragment_MembersInjector.injectScreenDirector(
        instance, provideScreenDirectorProvider.get());
    return instance;
  }

  /**
   * The ScreenDirector set here is the same cached object used by the presenter, so navigation
   * from either side goes through one director.
   */
  private TemplateFinishedActivity injectTemplateFinishedActivity(
      TemplateFinishedActivity instance) {
    TemplateFinishedActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    TemplateFinishedActivity_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    TemplateFinishedActivity_MembersInjector.injectPresenter(
        instance, getTemplateFinishedPresenter());
    TemplateFinishedActivity_MembersInjector.injectScreenDirector(
        instance, provideScreenDirectorProvider.get());
    return instance;
  }

  /**
   * Has no presenter; the three fields come from shared providers, apart from the per-call
   * LiteralsDatasource.
   */
  private ImageDetailActivity injectImageDetailActivity(ImageDetailActivity instance) {
    ImageDetailActivity_MembersInjector.injectDatastore(instance, provideDatastoreProvider.get());
    ImageDetailActivity_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    ImageDetailActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    return instance;
  }

  /**
   * The owner set on the activity is the same cached instance passed to
   * NotificationsGuidePresenter.
   */
  private NotificationsGuideActivity injectNotificationsGuideActivity(
      NotificationsGuideActivity instance) {
    NotificationsGuideActivity_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    NotificationsGuideActivity_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    NotificationsGuideActivity_MembersInjector.injectPresenter(
        instance, getNotificationsGuidePresenter());
    return instance;
  }

  /**
   * Only two fields are set and there is no presenter; the owner is shared with the rest of the
   * component.
   */
  private LastVersionFragment injectLastVersionFragment(LastVersionFragment instance) {
    LastVersionFragment_MembersInjector.injectLiteralsDatasource(
        instance, getLiteralsDatasource());
    LastVersionFragment_MembersInjector.injectActivityContextOwner(
        instance, provideActivityContextOwnerProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before construction; both stay null until a setter or build() fills
   * them.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Rules: a missing AppModule throws IllegalStateException whose message is the AppModule
     * canonical name followed by " must be set", and a missing ApiModule is replaced by a new
     * default one. Each call returns a new component with its own caches, while the Builder keeps
     * the modules it holds.
     */
    public ActivityComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        // Writes the default back into the Builder, so a later build() call reuses this same
        // ApiModule object.
        this.apiModule = new ApiModule();
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument makes Preconditions.checkNotNull throw NullPointerException, so a null
     * module is rejected here instead of surfacing in build(). A second call replaces the earlier
     * module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional setter: without it, build() supplies a new ApiModule. A null argument is rejected
     * the same way as in appModule().
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
