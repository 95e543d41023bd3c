/*
 * Runs the splash screen's view side. onCreate inflates the layout, injects from a newly built
 * activity component, logs a push-opened event when launched from a notification, and starts the
 * presenter. The presenter sets the timing through addNextScreenDelay, which posts initLoad on a
 * main-thread Handler; onDestroy clears that Handler and detaches the view.
 */
package apploading.android.app.screens.splash;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.fcm.data.PushAppEvent;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.events.AppEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

/**
 * The launcher screen. It shows the splash image and, after the presenter's delay, goes on to the
 * quickguide (on a first launch without a session), the login or the home screen. Opened from a push
 * notification, it records that the push was opened.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    @Inject
    ActivityContextOwner activityContextOwner;
    @Inject
    SplashPresenter presenter;
    @Inject
    AppEventManager appEventManager;

    private CustomProgressDialog progressDialog;
    /**
     * Created along with the activity on the main thread, so posted runnables also run there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A new component is built on each onCreate instead of using AppController's, so the
        // injected objects come from this component.
        DaggerActivityComponent.builder()
                .appModule(new AppModule(getApplication()))
                .build()
                .inject(this);
        // Injection must come first, since this field is null until then.
        activityContextOwner.attach(this);

        // NotificationFactory puts the push text in this extra.
        String notification = getIntent().getStringExtra("notification");
        if (notification != null) {
            appEventManager.registerAppEvent(new AppEvent.Builder().withEvent(AppEvent.PUSH_OPENED)
                    .withData(new PushAppEvent("opened", notification).toString()).build());
        }

        // Runs after setContentView, so the splash ImageView already exists.
        presenter.setSplashImage((ImageView) findViewById(R.id.img_splash));
        initPresenter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending initLoad, so a destroyed splash never goes on to the next screen.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) presenter.dropView(this);
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void addNextScreenDelay(int delayMillis) {
        // For example, a delay of 2000 runs initLoad about two seconds later, on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.initLoad();
            }
        }, delayMillis);
    }

    @Override
    public void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Assumes showProgressBar ran first, since the dialog is only created there.
        progressDialog.dismiss();
    }
}
