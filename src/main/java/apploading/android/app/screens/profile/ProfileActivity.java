/*
 * Runs the profile screen as a passive view for ProfilePresenter. onCreate builds the injection
 * component, injects the fields and binds the views. It then hands itself to the presenter and
 * passes on the launching intent, so that a Fitbit token in the intent's data can be posted. The
 * presenter drives the screen back through ProfileView calls for progress, the toolbar and
 * snackbar messages. While started, the activity listens on the default EventBus for user data,
 * screen title and API error events and forwards each one to the presenter, and it re-posts images
 * picked through EasyImage as EventPicturePicked.
 */
package apploading.android.app.screens.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.di.ActivityComponent;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.event.EventApiError;
import apploading.android.app.event.EventPicturePicked;
import apploading.android.app.event.EventProfileScreenChanged;
import apploading.android.app.event.EventUserDataChanged;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;
import apploading.android.widget.CustomToolbarView;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProfileActivity extends AppCompatActivity implements ProfileView {

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.customToolbarProfile)
    CustomToolbarView customToolbar;

    @Inject
    ProfilePresenter presenter;

    @Inject
    LiteralsDatasource literalsDatasource;

    @Inject
    ActivityContextOwner activityContextOwner;

    @Inject
    AppEventManager appEventManager;

    private int textColor;
    private int bgColor;
    private int primaryTextColor;
    private int blackColor;

    private ActivityComponent component;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // A new component is built for each activity instance, with an AppModule over the
        // application, so the injected objects come from this graph; the component is kept so
        // getComponent can return it.
        component = DaggerActivityComponent.builder()
                .appModule(new AppModule(this.getApplication()))
                .build();
        component.inject(ProfileActivity.this);

        // The owner is attached before initPresenter runs, and onLoad there can already call into
        // ScreenDirector to add a fragment or report a network error.
        activityContextOwner.attach(this);

        // The views must be bound before initPresenter, because onLoad calls initView and
        // initToolbar, and initToolbar writes to customToolbar.
        ButterKnife.bind(this);
        initPresenter();

        Intent intent = getIntent();
        // manageIntent returns at once when the intent has no data string; otherwise it reads a
        // Fitbit token from the fragment of the data.
        presenter.manageIntent(intent);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, so bus events posted while the activity is
        // stopped are not delivered to these subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is rebuilt on every resume from freshly loaded literals, so its title goes
        // back to the literal profile title even after updateToolbarTitle has changed it.
        initToolbar();
    }

    @Override
    protected void onDestroy() {

        // dropView is the counterpart of the takeView call in initPresenter.
        if (presenter != null)
            presenter.dropView(this);


        // onStop has normally unregistered already, and this check stops a second unregister from
        // being attempted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initPresenter() {
        // takeView must come before onLoad, because onLoad reads getView() and throws a
        // RuntimeException when it is null.
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
        // The dialog is created on the first show and reused for every later show.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Nothing needs dismissing if showProgressBar was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public ActivityComponent getComponent() {
        return component;

    }

    @Override
    public void initView() {

        // showError depends on these colours, so it must run after initView; until then all four
        // fields hold 0.
        this.bgColor = getResources().getColor(R.color.colorWelcomeErrorBox);
        this.textColor = getResources().getColor(R.color.colorPrimaryText);
        this.primaryTextColor = getResources().getColor(R.color.colorPrimaryText);
        this.blackColor = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    public void showError(String message) {
        literalsDatasource.load();
        // The short snackbar is anchored on contentFrame; the presenter also uses this method for
        // the Fitbit success message, not only for errors.
        final Snackbar snackbar = Snackbar.make(contentFrame, message,
                Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(blackColor);
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(textColor);

        // The "ok" action only dismisses this snackbar.
        snackbar.setAction("ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(primaryTextColor);
        snackbar.show();
    }

    @Override
    public void initToolbar() {

        Literals literals = literalsDatasource.load();
        // The title comes from the loaded literals, while the left icon text is a string resource
        // tinted with colorAccent; tapping the icon asks the presenter to go back.
        customToolbar.getTitle().setText(literals.profileToolbarTitle);
        customToolbar.getLeftIcon().setText(R.string.fc_back);
        customToolbar.getLeftIcon().setTextColor(this.getResources().getColor(R.color.colorAccent));
        customToolbar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toolbarLeftIconClick();
            }
        });
    }

    @Override
    public void updateToolbarTitle(String title) {
        customToolbar.getTitle().setText(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserDataChanged event) {
        presenter.onUserDataChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether this result belongs to its picker; a picked file is posted on
        // the bus together with the picker's type code, so another subscriber can handle it.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                EventBus.getDefault().post(new EventPicturePicked(type, imageFile));
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventProfileScreenChanged event) {
        // The title carried by the event replaces the toolbar title, by way of the presenter.
        presenter.onScreenChanged(event.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventApiError event) {
        // An API error event ends this activity through the presenter's onApiError.
        presenter.onApiError();
    }
}
