/*
 * Hosts a form-filling screen and acts as TemplatePresenter's view. onCreate builds the Dagger
 * component, injects fields and binds views and the bundle arguments. It then hands itself to the
 * presenter and loads formId. The TemplateView methods here are the presenter's hooks for drawing
 * the header, toolbar, dialogs and errors. While alive, the activity listens on the default
 * EventBus, and each event either refreshes the header's section and progress or passes answer and
 * timing data on to the presenter. Location saving and the finish and exit confirmations run
 * through dialogs whose positive buttons call back into the presenter.
 */
package apploading.android.app.screens.template;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.di.ActivityComponent;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.event.EventNewSmartAnswer;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.event.EventPicturePicked;
import apploading.android.app.event.EventQuestionSaved;
import apploading.android.app.event.EventUpdateSectionCounter;
import apploading.android.app.event.EventUpdateTemplateProgressBar;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.utils.PermissionsUtils;
import apploading.android.widget.CustomProgressDialog;
import apploading.android.widget.CustomToolbarView;
import apploading.android.widget.TemplateHeaderView;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class TemplateActivity extends AppCompatActivity implements TemplateView, ITemplateInterface {

    @Inject TemplatePresenter presenter;
    @Inject LiteralsDatasource literalsDatasource;
    @BindView(R.id.toolbar_template)
    CustomToolbarView toolbar;
    @BindView(R.id.template_header)
    TemplateHeaderView header;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @Inject ActivityContextOwner activityContextOwner;
    @Inject AppEventManager appEventManager;

    /**
     * Filled from the launching intent's extras by AutoBundle.bind in onCreate; formId is what the
     * presenter loads.
     */
    @AutoBundleField boolean isInitialScreening;
    @AutoBundleField String formId;

    /**
     * These stay 0 until initView reads them from resources, so initToolbar and showError apply
     * colour value 0 if they run before initView.
     */
    private int colorWhite, colorRed, colorAccent, colorGray;

    private ActivityComponent component;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        // The component is kept in a field and exposed through getComponent, so other code can
        // inject from the same graph.
        component = DaggerActivityComponent.builder()
                .appModule(new AppModule(getApplication()))
                .build();
        // Order matters here. Injection must come before attach, because activityContextOwner is
        // an injected field. setContentView must come before ButterKnife.bind, which looks views
        // up by id. AutoBundle.bind must come before initPresenter so that formId is already set.
        component.inject(this);
        activityContextOwner.attach(this);
        ButterKnife.bind(this);
        AutoBundle.bind(this);
        initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the check avoids a second
        // registration. Because unregistering happens only in onDestroy, events are still
        // delivered while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Each teardown step is null-guarded, so the remaining steps still run if onCreate stopped
        // partway.
        if (header != null) header.stopChronometer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) presenter.dropView(this);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        // takeView comes before onLoad so the presenter already has its view when loading begins.
        presenter.takeView(this);
        presenter.onLoad(formId);
    }

    @Override
    public void initView() {
        colorWhite = getResources().getColor(R.color.colorPrimaryText);
        colorRed = getResources().getColor(R.color.colorWelcomeErrorBox);
        colorAccent = getResources().getColor(R.color.primaryBlue);
        colorGray = getResources().getColor(R.color.templateGrayText);
    }

    @Override
    public void initHeader() {
        header.initView(literalsDatasource);
        header.initChronometer(presenter.getReportElapsedTime());
        // The bar counts only non-literal questions. For example, with 20 questions of which 4 are
        // literal, the maximum is 16.
        header.setProgressbarMax(presenter.getNumberOfQuestions() - presenter.getNumberOfLiteralQuestions());
        header.setTemplateProgress(presenter.getProgress());
        // Starts at the first section, index 0; later changes arrive through
        // EventUpdateSectionCounter.
        header.setSectionCounter(0, presenter.getNumberOfSections());
        header.setSectionName(presenter.getSectionName(0));
    }

    @Override
    public void initToolbar() {
        toolbar.getTitle().setText(presenter.getTemplateTitle());

        toolbar.getLeftIcon().setText(R.string.fc_back);
        toolbar.getLeftIcon().setTextColor(colorAccent);
        // Taps go through DebouncedOnClickListener before reaching onExitPressed.
        toolbar.getLeftIcon().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.onExitPressed();
            }
        });
        // INVISIBLE keeps the right icon's space in the layout, while GONE removes the secondary
        // icon entirely.
        toolbar.getRightIcon().setVisibility(View.INVISIBLE);
        toolbar.getSecondaryRightIcon().setVisibility(View.GONE);
    }

    @Override
    public void showUnableToStartReportMessage() {
        // Confirming the dialog closes the activity, because the report could not start.
        Literals literals = literalsDatasource.load();
        new AlertDialog.Builder(this)
                .setMessage(literals.startReportError)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored to the toolbar, with a red background and white message and
        // action text; the Ok action only dismisses it.
        final Snackbar snackbar = Snackbar.make(toolbar, error, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(colorRed);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(colorWhite);

        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(colorWhite);
        snackbar.show();
    }

    @Override
    public void setHorizontalBtnOn() {
        // The two modes swap which right-hand toolbar icon is in accent colour and which is grey,
        // and only horizontal mode shows the header's section info.
        header.showSectionInfo();
        toolbar.getRightIcon().setTextColor(colorAccent);
        toolbar.getSecondaryRightIcon().setTextColor(colorGray);
    }

    @Override
    public void setVerticalBtnOn() {
        header.hideSectionInfo();
        toolbar.getSecondaryRightIcon().setTextColor(colorAccent);
        toolbar.getRightIcon().setTextColor(colorGray);
    }

    @Override
    public void hideToolbarButtons() {
        toolbar.getLeftIcon().setVisibility(View.GONE);
        toolbar.getRightIcon().setVisibility(View.GONE);
        toolbar.getSecondaryRightIcon().setVisibility(View.GONE);
    }

    @Override
    public boolean isScreening() {
        return isInitialScreening;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is rebroadcast on EventBus as EventPicturePicked with its type, so
        // whichever subscriber started the pick can receive the file.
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

    @Override
    public void showProgressBar() {
        // The dialog is created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.dismiss();
    }

    public ActivityComponent getComponent() {
        return this.component;
    }

    @Override
    public long getElapsedTime() {
        // Read from the header's chronometer, which initHeader starts from the report's stored
        // elapsed time.
        return header.getElapsedTime();
    }

    @Override
    public void updateGeoPosition() {
        // The position is saved at once only when both coarse and fine location are already
        // granted. Otherwise permissions are requested, and the finish dialog appears once the
        // user answers, but the position is saved only if every requested permission was granted.
        if (PermissionsUtils.checkExternalPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionsUtils.checkExternalPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            presenter.saveGeoPosition(locationManager);
            showFinishReportWarning();
        } else {
            PermissionsUtils.requestGPSPermissions(this, this, new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        presenter.saveGeoPosition(locationManager);
                    }
                    showFinishReportWarning();
                }
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues the request without showing a rationale.
                    token.continuePermissionRequest();
                }
            });
        }
    }

    @Override
    public void showExitWarning(){
        // Cancelling only closes the dialog; confirming calls onExitConfirmSelected.
        Literals literals = literalsDatasource.load();
        new AlertDialog.Builder(this)
                .setTitle(literals.templateExitWarningTitle)
                .setMessage(literals.templateExitWarning)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> presenter.onExitConfirmSelected())
                .create()
                .show();
    }

    public void showFinishReportWarning(){
        Literals literals = literalsDatasource.load();
        // The message text comes from the presenter, not from literals; confirming calls
        // onFinishReport.
        new AlertDialog.Builder(this)
                .setTitle(literals.templateFinish)
                .setMessage(presenter.getFinishReportWarningText())
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> presenter.onFinishReport())
                .create()
                .show();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Subscribers run on the main thread because they change header views. The total section count
     * is read again from the presenter on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventUpdateSectionCounter event) {
        header.setSectionName(event.getSectionName());
        header.setSectionCounter(event.getCurrentSection(), presenter.getNumberOfSections());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventQuestionSaved event) {
        // The maximum is recomputed before the progress is set, since smart answers can add or
        // remove sections and so change the question count.
        header.setProgressbarMax(presenter.getNumberOfQuestions() - presenter.getNumberOfLiteralQuestions());
        header.setTemplateProgress(presenter.getProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewTimeEvent event) {
        presenter.onNewTimeEvent(event.getQuestionId(), event.getAnswerId(), event.getEventType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewSmartAnswer event) {
        // Passes the answer on with the sections to add and remove and its offset, leaving all
        // section changes to the presenter.
        presenter.onSmartAnswerSelected(event.getQuestionId(), event.getSectionToAdd(), event.getSectionToRemove(), event.getOffset(), event.getType(), event.getAnswerPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateTemplateProgressBar event) {
        if (presenter == null) return;
        // The presenter rebuilds the report from the sections carried by the event.
        presenter.updateReport(event.getSections());
    }
}
