/*
 * Hosts the welcome screen and sets it up in a fixed order in onCreate: build and keep the
 * dependency component, inject and attach, bind the views, hand control to WelcomePresenter, then
 * pass the launch intent on. The presenter calls back into initWelcomeView, which wires the
 * background tap and asks for the login fragment. The kept component is what LoginFragment injects
 * itself from.
 */
package apploading.android.app.screens.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.api.ApiModule;
import apploading.android.app.di.ActivityComponent;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.KeyboardUtils;
import apploading.android.widget.CustomProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class WelcomeActivity extends AppCompatActivity implements WelcomeView {

    private ActivityComponent component;

    @Inject
    ActivityContextOwner activityContextOwner;
    @Inject
    WelcomePresenter presenter;
    @Inject
    LiteralsDatasource literalsDatasource;

    private CustomProgressDialog progressDialog;

    @BindView(R.id.img_welcome_bg)
    LinearLayout imgWelcomeBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        if ("sampleflavor".equals("sampleflavor")) {
            Window window = getWindow();
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bg));
        }

        // Injection must happen before attach and before the presenter is used, because
        // activityContextOwner and presenter stay null until then.
        component = DaggerActivityComponent.builder()
                .appModule(new AppModule(getApplication()))
                .apiModule(new ApiModule())
                .build();
        component.inject(this);
        activityContextOwner.attach(this);
        // Views are bound before initPresenter, since onLoad calls back into initWelcomeView,
        // which uses imgWelcomeBg.
        ButterKnife.bind(this);
        initPresenter();
        Intent intent = getIntent();
        presenter.manageIntent(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before injection has filled the field.
        if (presenter != null) presenter.dropView(this);
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
        // The dialog is created on the first call and reused on every later call.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.dismiss();
    }

    @Override
    public void initWelcomeView() {
        imgWelcomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);
            }
        });
        presenter.addLoginFragment();
    }


    public ActivityComponent getComponent() {
        return component;
    }
}
