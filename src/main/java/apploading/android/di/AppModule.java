/*
 * Supplies app-level dependencies built from the Application passed in; every provider is
 * @Singleton, so the component creates each result once and reuses it. ActivityContextOwner is the
 * hub: ScreenDirector, ScreenDirectorDelegate and CustomProgressDialog all receive the same owner
 * instance.
 */
package apploading.android.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;
import apploading.android.director.ScreenDirectorDelegate;
import apploading.android.utils.ConnectionManager;
import apploading.android.widget.CustomProgressDialog;

import com.lacronicus.easydatastorelib.DatastoreBuilder;

import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
  private Application app;

  public AppModule(Application app) {
    this.app = app;
  }

  @Provides @Singleton Application provideApplication() {
    return app;
  }

  /**
   * The Application itself serves as the Context, so anything built from it lives with the process
   * rather than with an activity.
   */
  @Provides @Singleton public Context provideApplicationContext() {
    return app;
  }

  @Provides @Singleton public Resources provideResources(Context app) {
    return app.getResources();
  }

  @Provides @Singleton public ActivityContextOwner provideActivityContextOwner() {
    return new ActivityContextOwner();
  }

  @Provides @Singleton
  public ScreenDirectorDelegate provideScreenDirectorDelegate(ActivityContextOwner contextOwner) {
    return new ScreenDirectorDelegate(contextOwner);
  }

  @Provides @Singleton
  public ScreenDirector provideScreenDirector(ActivityContextOwner activityContextOwner) {
    return new ScreenDirector(activityContextOwner);
  }

  @Provides @Singleton
  public ConnectionManager provideConnectionManager(Context context) {
    return new ConnectionManager(context);
  }

  @Provides @Singleton
  public CustomProgressDialog provideCustomProgressDialog(ActivityContextOwner activityContextOwner) {
    return new CustomProgressDialog(activityContextOwner.get());
  }

  @Provides @Singleton
  public Datastore provideDatastore(Context context) {
    // Builds a Datastore implementation on top of the default SharedPreferences for this context,
    // the same store the framework's preference screens use.
    return new DatastoreBuilder(PreferenceManager.getDefaultSharedPreferences(context)).create(
        Datastore.class);
  }

  @Provides @Singleton
  public Realm provideRealm(Context context) {
    // Realm's default instance, opened once and then shared across the graph.
    return Realm.getDefaultInstance();
  }
}
