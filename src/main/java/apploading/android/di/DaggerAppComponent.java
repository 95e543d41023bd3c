/*
 * Implements AppComponent by wiring AppModule and ApiModule providers into one object graph.
 * initialize builds the provider chain once, running from the application context through the data
 * stores, request headers, OkHttp and Retrofit to the API service; the inject methods then write
 * results into framework-created objects. Scoped dependencies sit behind DoubleCheck, so each is
 * created lazily and only once per component, while interactors such as SyncInteractor, PostImage
 * and RequestManager are rebuilt by the get methods on every call. A component can only be made
 * through Builder, which requires an AppModule.
 */
package apploading.android.di;

import android.content.Context;

import apploading.android.AppController;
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
import apploading.android.app.boot.BootBroadcastReceiver;
import apploading.android.app.boot.BootBroadcastReceiver_MembersInjector;
import apploading.android.app.fcm.ClinicoveryFirebaseInstanceIDService;
import apploading.android.app.fcm.ClinicoveryFirebaseInstanceIDService_MembersInjector;
import apploading.android.app.fcm.ClinicoveryFirebaseMessagingService;
import apploading.android.app.fcm.ClinicoveryFirebaseMessagingService_MembersInjector;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.literals.LiteralsDatasource_Factory;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.app.sync.interactor.CheckSemaphore;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.interactor.PostReport;
import apploading.android.app.sync.service.ConnectivityChangeReceiver;
import apploading.android.app.sync.service.ConnectivityChangeReceiver_MembersInjector;
import apploading.android.app.sync.service.SyncTimerService;
import apploading.android.app.sync.service.SyncTimerService_MembersInjector;
import apploading.android.app.sync.workmanager.SyncWorker;
import apploading.android.app.sync.workmanager.SyncWorker_MembersInjector;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;
import apploading.android.widget.CustomJzvdPlayer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize; those wrapped in DoubleCheck hand out a
   * single instance per component.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<ActivityContextOwner> provideActivityContextOwnerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitApiProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<Realm> provideRealmProvider;

  /**
   * Unlike the other fields, this one is not wrapped in DoubleCheck, so no instance caching
   * happens at this level.
   */
  private Provider<LiteralsDatasource> literalsDatasourceProvider;

  private Provider<ScreenDirector> provideScreenDirectorProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<Datastore> provideDatastoreProvider;

  private Provider<AuthHeader> provideAuthHeaderProvider;

  private Provider<LanguageHeader> provideLanguageHeaderProvider;

  private Provider<UserAgentHeader> provideUserAgentHeaderProvider;

  private Provider<ProjectHeader> provideProjectHeaderProvider;

  private Provider<ApiHeaders> provideApiHeadersProvider;

  /**
   * Private; only Builder.build reaches it, after the modules have been checked.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call makes a new PostLogin around the shared ApiService.
   */
  private PostLogin getPostLogin() {
    return new PostLogin(provideApiServiceProvider.get());
  }

  /**
   * Each RequestManager gets its own PostLogin, because getPostLogin runs again on every call.
   */
  private RequestManager getRequestManager() {
    return new RequestManager(provideDatastoreProvider.get(),
        getPostLogin());
  }

  /**
   * PostImage, PostAppEvent and PostSubscribeDevice each get a freshly built RequestManager, so no
   * two of them share one, although all of them share the Datastore singleton underneath.
   */
  private PostImage getPostImage() {
    return new PostImage(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  private PostReport getPostReport() {
    return new PostReport(provideApiServiceProvider.get());
  }

  /**
   * Built straight from the Datastore singleton instead of through literalsDatasourceProvider,
   * which here feeds only the OkHttp client.
   */
  private LiteralsDatasource getLiteralsDatasource() {
    return new LiteralsDatasource(provideDatastoreProvider.get());
  }

  /**
   * Every RealmDatasource wraps the single Realm held by provideRealmProvider.
   */
  private RealmDatasource getRealmDatasource() {
    return new RealmDatasource(provideRealmProvider.get());
  }

  private PostAppEvent getPostAppEvent() {
    return new PostAppEvent(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get());
  }

  /**
   * Each AppEventManager comes with its own PostAppEvent and, through it, its own RequestManager
   * and PostLogin.
   */
  private AppEventManager getAppEventManager() {
    return new AppEventManager(
        getPostAppEvent(),
        provideConnectionManagerProvider.get(),
        provideDatastoreProvider.get());
  }

  /**
   * Assembles a complete sync interactor on every call: a new CheckSemaphore and
   * CheckSyncElementOutDate plus freshly built posting and datasource objects, combined with the
   * shared connection manager, Datastore, context and Realm. The worker, the timer service and the
   * connectivity receiver therefore each receive a separate SyncInteractor, and two PostAppEvent
   * instances are built for each one: one passed directly and one inside its AppEventManager.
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

  private PostSubscribeDevice getPostSubscribeDevice() {
    return new PostSubscribeDevice(
        provideApiServiceProvider.get(),
        getRequestManager(),
        provideActivityContextOwnerProvider.get(),
        provideDatastoreProvider.get());
  }

  /**
   * Order matters: each factory captures the provider field values it is handed at creation, so a
   * provider must be assigned before any line that passes it on. Building the OkHttp client before
   * provideApiHeadersProvider, for example, would hand its factory a null field.
   */
  private void initialize(final Builder builder) {

    // The application context comes first because the connection manager, Datastore, OkHttp and
    // Realm factories all take it.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideConnectionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideConnectionManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));

    // Datastore feeds the literals datasource, the API headers and the OkHttp client, so it is set
    // up before all three.
    this.provideDatastoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatastoreFactory.create(
                builder.appModule, provideApplicationContextProvider));

    this.provideActivityContextOwnerProvider =
        DoubleCheck.provider(AppModule_ProvideActivityContextOwnerFactory.create(builder.appModule));

    // Wraps the Datastore provider assigned above it.
    this.literalsDatasourceProvider = LiteralsDatasource_Factory.create(provideDatastoreProvider);

    // The four header providers are independent singletons that are combined into ApiHeaders next,
    // which also reads the Datastore.
    this.provideAuthHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideAuthHeaderFactory.create(builder.apiModule));

    this.provideLanguageHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideLanguageHeaderFactory.create(builder.apiModule));

    this.provideUserAgentHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideUserAgentHeaderFactory.create(builder.apiModule));

    this.provideProjectHeaderProvider =
        DoubleCheck.provider(ApiModule_ProvideProjectHeaderFactory.create(builder.apiModule));

    this.provideApiHeadersProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiHeadersFactory.create(
                builder.apiModule,
                provideAuthHeaderProvider,
                provideLanguageHeaderProvider,
                provideUserAgentHeaderProvider,
                provideDatastoreProvider,
                provideProjectHeaderProvider));

    // The HTTP client draws on most of the graph: context, a mock-response factory, Datastore, the
    // activity owner, connectivity, literals and headers, so it is among the last network pieces
    // built.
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

    // Retrofit and then ApiService follow in strict order, each wrapping the provider assigned
    // just above it.
    this.provideRetrofitApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitApiFactory.create(
                builder.apiModule, provideOkHttpClientProvider));

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(
                builder.apiModule, provideRetrofitApiProvider));

    // Realm is opened lazily on the first get, not at this point.
    this.provideRealmProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealmFactory.create(builder.appModule, provideApplicationContextProvider));

    // Shares the ActivityContextOwner singleton with the other activity-aware pieces.
    this.provideScreenDirectorProvider =
        DoubleCheck.provider(
            AppModule_ProvideScreenDirectorFactory.create(
                builder.appModule, provideActivityContextOwnerProvider));
  }

  @Override
  public void inject(AppController appController) {

  }

  /**
   * Each inject overload that does work delegates to a private helper that sets the fields one by
   * one.
   */
  @Override
  public void inject(ConnectivityChangeReceiver connectivityChangeReceiver) {

    injectConnectivityChangeReceiver(connectivityChangeReceiver);
  }

  @Override
  public void inject(CustomJzvdPlayer customJzvdPlayer) {

  }

  @Override
  public void inject(ClinicoveryFirebaseInstanceIDService firebaseInstanceIDService) {

    injectClinicoveryFirebaseInstanceIDService(firebaseInstanceIDService);
  }

  @Override
  public void inject(ClinicoveryFirebaseMessagingService firebaseMessagingService) {

    injectClinicoveryFirebaseMessagingService(firebaseMessagingService);
  }

  @Override
  public void inject(BootBroadcastReceiver bootBroadcastReceiver) {

    injectBootBroadcastReceiver(bootBroadcastReceiver);
  }

  @Override
  public void inject(SyncWorker syncWorker) {

    injectSyncWorker(syncWorker);
  }

  @Override
  public void inject(SyncTimerService syncTimerService) {

    injectSyncTimerService(syncTimerService);
  }

  /**
   * Fields are set in a fixed order: connection manager, then a freshly built sync interactor,
   * then the screen director.
   */
  private ConnectivityChangeReceiver injectConnectivityChangeReceiver(ConnectivityChangeReceiver instance) {
    ConnectivityChangeReceiver_MembersInjector.injectConnectionManager(
        instance, provideConnectionManagerProvider.get());
    ConnectivityChangeReceiver_MembersInjector.injectSyncOfflineData(
        instance, getSyncInteractor());
    ConnectivityChangeReceiver_MembersInjector.injectScreenDirector(
        instance, provideScreenDirectorProvider.get());
    return instance;
  }

  /**
   * The Firebase instance-ID service gets the shared Datastore and a newly built
   * PostSubscribeDevice.
   */
  private ClinicoveryFirebaseInstanceIDService injectClinicoveryFirebaseInstanceIDService(
      ClinicoveryFirebaseInstanceIDService instance) {
    ClinicoveryFirebaseInstanceIDService_MembersInjector.injectDatastore(
        instance, provideDatastoreProvider.get());
    ClinicoveryFirebaseInstanceIDService_MembersInjector.injectPostSubscribeDevice(
        instance, getPostSubscribeDevice());
    return instance;
  }

  /**
   * The messaging service here and the boot receiver below each receive their own AppEventManager,
   * built anew on every injection.
   */
  private ClinicoveryFirebaseMessagingService injectClinicoveryFirebaseMessagingService(
      ClinicoveryFirebaseMessagingService instance) {
    ClinicoveryFirebaseMessagingService_MembersInjector.injectAppEventManager(
        instance, getAppEventManager());
    return instance;
  }

  private BootBroadcastReceiver injectBootBroadcastReceiver(BootBroadcastReceiver instance) {
    BootBroadcastReceiver_MembersInjector.injectAppEventManager(
        instance, getAppEventManager());
    return instance;
  }

  /**
   * SyncWorker injects itself in its constructor, and WorkManager creates a new worker for each
   * run, so every run gets its own freshly assembled SyncInteractor.
   */
  private SyncWorker injectSyncWorker(SyncWorker instance) {
    SyncWorker_MembersInjector.injectSyncOfflineData(
        instance, getSyncInteractor());
    return instance;
  }

  /**
   * Same three fields as the connectivity receiver, taken from the same sources.
   */
  private SyncTimerService injectSyncTimerService(SyncTimerService instance) {
    SyncTimerService_MembersInjector.injectConnectionManager(
        instance, provideConnectionManagerProvider.get());
    SyncTimerService_MembersInjector.injectSyncOfflineData(
        instance, getSyncInteractor());
    SyncTimerService_MembersInjector.injectScreenDirector(
        instance, provideScreenDirectorProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. build can be called more than once, and each call yields a
   * separate component with its own set of singletons.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule has no default because it needs the Application; leaving it out fails here with
      // an IllegalStateException naming the class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // ApiModule falls back to a new default instance when none was given.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected at once with a NullPointerException rather than later, in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
