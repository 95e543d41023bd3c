/*
 * Hosts the screen shown once a template report is finished: through its presenter it logs the
 * finish, saves or deletes the report, and then closes either on a button tap or after a sync
 * ends. onCreate injects dependencies, binds views and arguments, then hands itself to the
 * presenter, whose onLoad calls back initView. The button either closes the screen at once or,
 * when shouldWaitWhenSaving is set, shows progress and waits for an EventSyncFinished on the event
 * bus, which then closes the screen.
 */
package apploading.android.app.screens.template.finishscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apploading.android.R;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.event.EventSyncFinished;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateFinishedActivity extends AppCompatActivity implements TemplateFinishedView {

    /**
     * Created on the first showProgressBar call and reused after that.
     */
    private CustomProgressDialog progressDialog;

    @Inject
    ActivityContextOwner activityContextOwner;

    @Inject
    LiteralsDatasource literalsDatasource;

    @Inject
    TemplateFinishedPresenter presenter;

    @Inject
    ScreenDirector screenDirector;

    /**
     * Set by the launcher: true keeps the screen open after a tap until a sync-finished event
     * arrives, and false lets the tap close it at once.
     */
    @AutoBundleField
    boolean shouldWaitWhenSaving;

    /**
     * Identifies the report to log, save or delete; the presenter receives it on load and again on
     * every button tap.
     */
    @AutoBundleField
    String reportId;

    @BindView(R.id.finish_template_progress)
    ProgressBar finishTemplateProgress;

    @BindView(R.id.txt_finish_template_icon)
    TextView icon;

    @BindView(R.id.txt_finish_template_text)
    TextView text;

    @BindView(R.id.btn_finish_template)
    TextView button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_template);

        // Injection has to come before attach, which relies on activityContextOwner already being
        // filled.
        DaggerActivityComponent.builder()
                .appModule(new AppModule(getApplication()))
                .build()
                .inject(this);
        activityContextOwner.attach(this);

        // Both binds must run before initPresenter, because onLoad reads reportId and initView
        // writes to the bound views.
        ButterKnife.bind(this);
        AutoBundle.bind(this);

        initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration lasts until onDestroy, so a later onStart after a stop would register a
        // second time without this check, and EventBus rejects that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter stays null if onCreate stopped before injection finished.
        if (presenter != null) {
            presenter.dropView(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(reportId);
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
        progressDialog.dismiss();
    }

    @Override
    public void initView() {
        Literals literals = literalsDatasource.load();
        text.setText(literals.finishedText);
        button.setText(literals.finishedButton);
        // The argument values are read when the tap happens and passed in, so the presenter keeps
        // no copy of them.
        button.setOnClickListener(view -> presenter.onButtonClick(reportId, shouldWaitWhenSaving));

        // Saving starts as soon as the view is set up, not on the tap; the tap only decides
        // whether to close now or wait.
        presenter.setReportToDoneAndExecuteSync(reportId);
    }

    @Override
    public void startWaitingSyncFinish() {
        finishTemplateProgress.setVisibility(View.VISIBLE);
        // Disabling the button stops repeated taps from re-entering the waiting path.
        button.setEnabled(false);
    }

    /**
     * MAIN delivery lets the handler touch views. If shouldWaitWhenSaving is true and the event
     * arrives before any tap, the screen still closes here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSyncFinished event) {
        finishTemplateProgress.setVisibility(View.GONE);
        if (shouldWaitWhenSaving) {
            screenDirector.finishCurrentActivity();
        }
    }
}
