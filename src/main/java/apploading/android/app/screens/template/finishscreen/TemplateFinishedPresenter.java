/*
 * Drives the finish screen: on load it records a "Form finalizado" analytics event for the report
 * and tells the view to set itself up, then it saves or discards the report depending on the
 * user's role. For any role other than owner, the report is marked pending sync, its form item may
 * be removed, and a sync is started; for an owner, the report and its media are deleted instead.
 * Button taps either close the screen or switch the view to its waiting state.
 */
package apploading.android.app.screens.template.finishscreen;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.event.EventLocalFormDeleted;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ReportManager;
import apploading.domain.events.AppEvent;
import apploading.domain.form.FormItem;
import apploading.domain.report.request.ReportRequest;
import apploading.domain.report.request.ReportRequestBuilder;
import apploading.domain.welcome.login.LoginResponse;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The second type argument is the load argument, which is the report id passed to onLoad.
 */
public class TemplateFinishedPresenter extends Presenter<TemplateFinishedView, String> {

    private ScreenDirector screenDirector;
    private SyncInteractor syncInteractor;
    private RealmDatasource realmDatasource;
    private Datastore datastore;
    private AppEventManager appEventManager;

    @Inject
    public TemplateFinishedPresenter(ScreenDirector screenDirector,
                                     SyncInteractor syncInteractor,
                                     RealmDatasource realmDatasource,
                                     Datastore datastore,
                                     AppEventManager appEventManager) {
        this.screenDirector = screenDirector;
        this.syncInteractor = syncInteractor;
        this.realmDatasource = realmDatasource;
        this.datastore = datastore;
        this.appEventManager = appEventManager;
    }

    @Override
    public void onLoad(String reportId) {
        TemplateFinishedView view = getView();

        if (view == null) {
            // takeView must be called before onLoad, or this throws.
            throw new RuntimeException("null view");
        }

        // The report is read before initView, whose setReportToDoneAndExecuteSync may delete it.
        ReportUi reportUi = realmDatasource.getReportUi(reportId);
        ReportRequest reportRequest = new ReportRequestBuilder(realmDatasource.getRealm()).build(reportUi);

        // If the report is not found, the event is built with no template id.
        AppEvent event = new AppEvent.Builder()
                .withEvent("Form finalizado")
                .withTemplate(reportUi != null ? reportUi.getTemplateId() : null)
                .withData(reportRequest.toString())
                .build();

        appEventManager.registerAppEvent(event);

        view.initView();
    }

    public void onButtonClick(String reportId, boolean shouldWaitWhenSaving) {
        // Closing without waiting needs no attached view, because it goes through screenDirector.
        if (!shouldWaitWhenSaving) {
            screenDirector.finishCurrentActivity();
        } else {
            if (!hasView()) {
                return;
            }
            getView().startWaitingSyncFinish();
        }
    }

    /**
     * Removes the local form behind a finished report unless its periodicity is missing or
     * "always". For example, "ALWAYS" matches ignoring case and returns with nothing deleted,
     * while any other non-null value leads to a deletion: random forms lose the entries whose
     * periodicity date is done, and other forms are deleted outright.
     */
    private void updateFormItems(String reportId) {
        ReportUi reportUi = realmDatasource.getReportUi(reportId);

        FormItem formItemFromId = realmDatasource.getFormItemFromId(reportUi.getFormId());
        if (formItemFromId == null || formItemFromId.getPeriodicityType() == null || "always".equalsIgnoreCase(formItemFromId.getPeriodicityType())) {
            return;
        }

        // The deletions run inside one Realm transaction, and the event is posted only after it
        // commits, so listeners see the deleted state.
        realmDatasource.getRealm().executeTransaction(realm -> {
            if (formItemFromId.isRandom()) {
                realmDatasource.deleteFormsWithPeriodicityDateAlreadyDone(formItemFromId);
            } else {
                formItemFromId.deleteFromRealm();
            }
        });
        EventBus.getDefault().post(new EventLocalFormDeleted());
    }

    public void setReportToDoneAndExecuteSync(String reportId) {
        LoginResponse loginResponse = datastore.loginResponse().get();
        // The role is compared ignoring case, so "owner" and "Owner" both take the delete branch.
        if (!"OWNER".equalsIgnoreCase(loginResponse.getUser().getRole())) {
            realmDatasource.setReportToPendingSync(reportId);
            updateFormItems(reportId);
            // The report is marked and its form items updated before the sync is started.
            syncInteractor.execute();
        } else {
            ReportManager.deleteReportAndMedias(realmDatasource, realmDatasource.getRealm(), reportId);
        }
    }

    @Override
    public void onDroppingView() {
    }

}
