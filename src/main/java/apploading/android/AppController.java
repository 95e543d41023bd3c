package apploading.android;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import apploading.android.di.AppComponent;
import apploading.android.di.AppModule;
import apploading.android.di.DaggerAppComponent;

import io.realm.Realm;

/**
 * The application: holds the AppComponent that receivers, services and the sync worker inject
 * themselves from, and starts Realm and WorkManager before any screen uses them.
 */
public class AppController extends Application implements Configuration.Provider {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppModule hands out Realm.getDefaultInstance(), which needs Realm initialised first.
        Realm.init(this);
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        component.inject(this);
        // Starts WorkManager from getWorkManagerConfiguration, so SyncWorkManager can schedule.
        WorkManager.getInstance(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
