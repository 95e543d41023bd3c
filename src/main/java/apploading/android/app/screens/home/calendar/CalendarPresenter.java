/*
 * Presenter for the calendar home screen, which loads the user's forms for today into the view. On
 * load and on every refresh or resume it first asks the server for screening responses for the
 * logged-in user. If one is found it fetches that template and opens a one-off form for it. If
 * none are found it passes a storage-permission gate and then fetches the user's schedules.
 * Schedules are reconciled with the Realm store: stale schedules, forms and templates are deleted,
 * forms are generated and changed templates are re-fetched, and then today's active forms are
 * shown. When offline or when a request fails it falls back to the forms already stored. Pressing
 * a form may start a media download that is watched by a one-second Handler polling loop; the
 * handler, runnable, lazily built download manager and open permission dialog are the state shared
 * between these steps.
 */
package apploading.android.app.screens.home.calendar;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.interactors.GetScheduleForUser;
import apploading.android.app.interactors.GetScreening;
import apploading.android.app.interactors.GetTemplateById;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.PermissionsDialog;
import apploading.android.app.screens.template.ui.builder.FormsBuilder;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;
import apploading.android.utils.DateUtils;
import apploading.android.utils.DownloadManager;
import apploading.android.utils.PermissionsUtils;
import apploading.android.utils.RealmUtils;
import apploading.domain.ScreeningResponse;
import apploading.domain.events.AppEvent;
import apploading.domain.events.SchedulesAppEventData;
import apploading.domain.form.FormItem;
import apploading.domain.schedule.PeriodicitiesItem;
import apploading.domain.schedule.Schedule;
import apploading.domain.template.Question;
import apploading.domain.template.Template;
import apploading.domain.welcome.login.LoginResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Takes no load argument (Void); persistent state lives in the Realm datasource and the Datastore
 * preferences, while the fields below hold only per-screen state.
 */
public class CalendarPresenter extends Presenter<CalendarView, Void> {

    private GetTemplateById getTemplateById;
    private RealmDatasource realmDatasource;
    private ScreenDirector screenDirector;
    private LiteralsDatasource literalsDatasource;
    /**
     * Built lazily by lazyInitDownloadManager because it needs the activity context; set back to
     * null after cancelAll or when polling finds no active downloads, so the next use builds a
     * fresh instance.
     */
    private DownloadManager downloadManager;
    private GetScheduleForUser getScheduleForUser;
    private Datastore datastore;
    private FormsBuilder formsBuilder;
    private ConnectionManager connectionManager;
    /**
     * Non-null only while the write-permission dialog is open; onPermissionDialogClosed clears it
     * so the dialog can be offered again.
     */
    private PermissionsDialog permissionsDialog;
    private GetScreening getScreening;
    private OkHttpClient okHttpClient;

    /**
     * Cached in onLoad; many methods below use it without a null check, so they rely on onLoad
     * having run first.
     */
    private CalendarView view;
    /**
     * Handler and runnable belong to the media polling loop and stay null until
     * checkIfMediasDownloadedTask first runs, which is why onDroppingView checks for null.
     */
    private Handler handler;
    private Runnable runnable;
    private AppEventManager appEventManager;


    /**
     * Only injected collaborators are set here; view, handler, runnable, downloadManager and
     * permissionsDialog are filled in later.
     */
    @Inject
    public CalendarPresenter(GetTemplateById getTemplateById, RealmDatasource realmDatasource, ScreenDirector screenDirector, LiteralsDatasource literalsDatasource, GetScheduleForUser getScheduleForUser, Datastore datastore, FormsBuilder formsBuilder, ConnectionManager connectionManager, GetScreening getScreening, OkHttpClient okHttpClient, AppEventManager appEventManager) {
        this.getTemplateById = getTemplateById;
        this.realmDatasource = realmDatasource;
        this.screenDirector = screenDirector;
        this.getScheduleForUser = getScheduleForUser;
        this.datastore = datastore;
        this.formsBuilder = formsBuilder;
        this.connectionManager = connectionManager;
        this.literalsDatasource = literalsDatasource;
        this.getScreening = getScreening;
        this.okHttpClient = okHttpClient;
        this.appEventManager = appEventManager;
    }

    @Override
    public void onLoad(Void data) {
        view = getView();
        if (view == null) {
            throw new RuntimeException("null view");
        }
        // Reset on every load, so the full-screen permission dialog can be offered once per screen
        // load even if it was shown in an earlier session.
        datastore.hasShownWritePermissionDialog().put(false);

        view.initView();

        // Screening is checked first because its result decides whether the schedule fetch runs at
        // all.
        shouldShowScreening();
        shouldShowNotificationsGuide();
    }

    private void shouldShowNotificationsGuide() {
        // The guide is shown only on API 26 and above; the preference defaults to true, so it
        // appears on the first eligible load and is then stored as false so it appears once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (datastore.shouldShowNotificationsGuide().get(true)) {
                datastore.shouldShowNotificationsGuide().put(false);
                screenDirector.goToNotificationsGuideScreen();
            }
        }
    }

    @Override
    public void onDroppingView() {
        // The media polling calls the view, so it ends with it.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds one event entry per active form, adding finishDate only to expired ones. The payload
     * is the list's toString() parsed by JSONArray and serialized again. Any exception is caught
     * and only printed, so event logging cannot stop forms from loading.
     */
    private void registerRefreshAppEvent(List<FormItem> activeForms) {
        try {
            List<SchedulesAppEventData> appEventDataList = new ArrayList<>();
            for (FormItem item : activeForms) {
                SchedulesAppEventData appEventData = new SchedulesAppEventData();
                appEventData.id = item.getScheduleId();
                appEventData.title = item.getText();
                boolean expired = !DateUtils.isFormStillActive(item.getFinishDate());
                appEventData.expired = expired;
                if (expired) {
                    appEventData.finishDate = item.getFinishDate();
                }
                appEventDataList.add(appEventData);
            }
            AppEvent appEvent = new AppEvent.Builder().withEvent("Refresh forms").withData(new JSONArray(appEventDataList.toString()).toString()).build();
            appEventManager.registerAppEvent(appEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shouldShowScreening() {
        // Expects a stored login response; a missing one makes getUserId throw here.
        LoginResponse user = datastore.loginResponse().get();
        getScreening(user.getUserId());
    }

    private void getScreening(int userId) {
        if (!hasView()) return;
        // Offline, the screening check is skipped entirely and the forms stored locally are shown
        // instead.
        if (!connectionManager.hasInternetConnection()) {
            manageNetworkError();
        } else {
            getScreening.execute(Integer.toString(userId), new Callback<List<ScreeningResponse>>() {
                @Override
                public void onResponse(Call<List<ScreeningResponse>> call, Response<List<ScreeningResponse>> response) {
                    if (!hasView()) return;
                    // A null body (for example an error status) ends the chain here: no screening,
                    // no schedule fetch and no view update.
                    if (response.body() != null) {
                        List<ScreeningResponse> screeningResponses = response.body();
                        // Stored so that showScreening can read the same list again once the
                        // template request returns.
                        datastore.screeningTemplates().put(screeningResponses);

                        // Only the first non-null response is used. A list holding only nulls does
                        // nothing, while an empty list goes on to the permission gate and the
                        // schedule fetch.
                        if (screeningResponses.size() != 0) {
                            for(ScreeningResponse screeningResponse : screeningResponses) {
                                if (screeningResponse != null) {
                                    getTemplateById(screeningResponse.getTemplateId(), true);
                                    break;
                                }
                            }
                        } else {
                            getScheduleForUser();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ScreeningResponse>> call, Throwable t) {
                    if (!hasView()) return;
                    // On network failure the permission gate is bypassed and schedules are fetched
                    // directly.
                    getSchedule();
                }
            });
        }
    }

    /**
     * Builds a synthetic schedule with a single "always" periodicity for the screening template.
     * It persists the periodicity, the schedule and the derived form item in separate
     * transactions, then opens the template activity in screening mode. It runs only from
     * getTemplateById's callback, after the template has been saved.
     */
    private void showScreening() {
        final RealmList<PeriodicitiesItem> periodicities = new RealmList<>();
        final PeriodicitiesItem periodicity = new PeriodicitiesItem("always", null, null, 0);
        realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(periodicity);
            }
        });
        periodicities.add(periodicity);

        // Stays -1 only if no non-null response is stored; the caller reaches here after finding
        // one.
        int templateId = -1;
        List<ScreeningResponse> screeningResponses = datastore.screeningTemplates().get();
        for(ScreeningResponse screeningResponse : screeningResponses) {
            if (screeningResponse != null) {
                templateId = screeningResponse.getTemplateId();
                break;
            }
        }
        // The empty updatedAt means generateFormsIfNeeded treats a stored schedule with this id as
        // never built and rebuilds its forms.
        final Schedule schedule = new Schedule.Builder().withTemplateId(templateId)
                .withUserId(datastore.loginResponse().get().getUserId())
                .withPeriodicities(periodicities)
                .withTitle(literalsDatasource.load().initialScreeningTitle)
                .withUpdatedAt("")
                .build();
        realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(schedule);
            }
        });

        // Built after the schedule is persisted, and saved before navigation so the template
        // activity can load it by id.
        final FormItem formItem = formsBuilder.buildSingleFormItem(schedule);
        realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(formItem);
            }
        });

        screenDirector.gotoTemplateActivity(formItem.getId(), true);
    }

    /**
     * Three outcomes: with storage permission the schedules are fetched; if the dialog has not
     * been shown since onLoad reset the flag it is shown, and its close handler fetches the
     * schedules; once the flag is true the schedules are fetched without permission.
     */
    private void getScheduleForUser() {
        view.hideProgressBar();

        if (hasStoragePermissions()) {
            getSchedule();
        } else if (!datastore.hasShownWritePermissionDialog().get(false)) {
            showFullScreenPermissionDialog();
        } else if (datastore.hasShownWritePermissionDialog().get(true)) {
            getSchedule();
        }
    }

    private void getSchedule() {
        if (!connectionManager.hasInternetConnection()) {
            manageNetworkError();
        } else {
            // Shown here and hidden in onResponse or in manageNetworkError on failure.
            view.showRefreshLoading();

            LoginResponse user = datastore.loginResponse().get();
            getScheduleForUser.execute(user.getUserId(), new Callback<List<Schedule>>() {
                @Override
                public void onResponse(Call<List<Schedule>> call, Response<List<Schedule>> response) {
                    if (!hasView()) return;
                    view.hideRefreshLoading();
                    String oldTimeZone = datastore.timeZone().get();
                    // A first run has no stored zone and deletes nothing; a changed device time
                    // zone drops forms and schedules built under the old one before new ones are
                    // generated.
                    if (oldTimeZone != null && !oldTimeZone.equals(DateUtils.getTimeZone())) {
                        realmDatasource.deleteDeprecatedTimeZoneFormsAndSchedules();
                    }
                    datastore.timeZone().put(DateUtils.getTimeZone());
                    List<Schedule> scheduleList = response.body();
                    // A null body skips reconciliation, but the save call and the load of today's
                    // forms below still run.
                    if (scheduleList != null) {
                        // Order matters. Unassigned schedules go first, so later steps see only
                        // current ones. generateFormsIfNeeded and
                        // loadRelatedTemplatesFromScheduledItems compare the API updatedAt with
                        // the stored schedule, so both must run before saveNewAndUpdatedSchedules
                        // overwrites it.
                        deleteUnassignedFormsAndSchedules(scheduleList);
                        generateFormsIfNeeded(scheduleList);
                        deleteUnusedTemplates(scheduleList);
                        loadRelatedTemplatesFromScheduledItems(scheduleList);
                    }
                    realmDatasource.saveNewAndUpdatedSchedules(scheduleList);
                    loadFormsForToday();
                }

                @Override
                public void onFailure(Call<List<Schedule>> call, Throwable t) {
                    manageNetworkError();
                }
            });
        }
    }

    private void deleteAllForms() {
        realmDatasource.getRealm().executeTransaction(realm -> {
            realm.delete(FormItem.class);
        });
    }

    private void generateForms(List<Schedule> scheduleList) {
        for (Schedule schedule : scheduleList) {
            buildForms(schedule);
        }
    }

    /**
     * Non-random forms are always kept. A random form is considered active when its visibility
     * date equals its periodicity date or its finish date is still active. Every form, kept or
     * not, gets an icon assigned, and a refresh event is logged with the kept forms.
     */
    private List<FormItem> getActiveForms(List<FormItem> formItems) {
        List<FormItem> activeItems = new ArrayList<>();

        Calendar today = Calendar.getInstance();
        Calendar endDatePlusRangeOffset = Calendar.getInstance();

        for (FormItem item : formItems) {
            if (!item.isRandom()) {
                activeItems.add(item);
            } else {
                boolean isRandomItemActive = (item.getVisibilityDate().equals(item.getPeriodicityDate()) || DateUtils.isFormStillActive(item.getFinishDate()));
                if (isRandomItemActive && DateUtils.isSameDay(today, endDatePlusRangeOffset)) {
                    activeItems.add(item);
                }
            }
            assignFormIcon(item);
        }
        registerRefreshAppEvent(activeItems);
        return activeItems;
    }

    /**
     * Fills a missing form icon from the stored template with the same id, one transaction per
     * form. Forms whose template is not stored yet, or has no icon, are left unchanged.
     */
    private void assignFormIcon(final FormItem formItem) {
        if (formItem.getUrlIcon() == null) {
            realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Template template = realm.where(Template.class).equalTo("id", formItem.getTemplateId()).findFirst();
                    if (template != null && template.getUrlIcon() != null) {
                        formItem.setUrlIcon(template.getUrlIcon());
                        realm.copyToRealmOrUpdate(formItem);
                    }
                }
            });
        }
    }

    /**
     * Offline and failure fallback: shows whatever forms Realm holds for today. With a null list
     * only the loading indicator is hidden, and any exception from the view there is swallowed.
     */
    private void manageNetworkError() {
        List<FormItem> formItems = realmDatasource.getFormsForToday();
        if (formItems != null) {
            view.hideRefreshLoading();
            view.loadData(getActiveForms(formItems));
        } else {
            try {
                view.hideRefreshLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles each API schedule in one of three cases. If it is not stored, or stored with an
     * empty updatedAt, forms are built. If its updatedAt differs from the stored one (compared
     * case-insensitively, e.g. "A" vs "B"), the old forms are deleted and rebuilt. If it is
     * unchanged, each non-random periodicity other than "always" or "custom" is checked; for each
     * one with no scheduled forms, buildForms runs for the whole schedule.
     */
    private void generateFormsIfNeeded(List<Schedule> scheduleList) {
        for (Schedule apiSchedule : scheduleList) {
            Schedule dbSchedule = realmDatasource.getScheduleFromId(apiSchedule.getId());
            if (dbSchedule == null || TextUtils.isEmpty(dbSchedule.getUpdatedAt())) {
                buildForms(apiSchedule);
                continue;
            }
            if (!dbSchedule.getUpdatedAt().equalsIgnoreCase(apiSchedule.getUpdatedAt())) {
                realmDatasource.deletePreviousFormsFromScheduleId(apiSchedule.getId());
                buildForms(apiSchedule);
                continue;
            }
            for (PeriodicitiesItem apiPeriodicity : apiSchedule.getPeriodicities()) {
                if (apiPeriodicity != null && !apiPeriodicity.isRandom() && !apiPeriodicity.getType().equals("always") && !apiPeriodicity.getType().equals("custom")) {
                    if (!realmDatasource.hasPeriodicityFormsScheduled(apiPeriodicity.getId())) {
                        buildForms(apiSchedule);
                    }
                }
            }
        }
    }

    private void buildForms(Schedule schedule) {
        // The builder expands a schedule into its form items, which are then persisted in one
        // call.
        List<FormItem> items = formsBuilder.buildFormsFromSchedule(schedule);
        realmDatasource.saveForms(items);
    }

    /**
     * Deletes, together with its media, every stored template whose id no schedule in the API list
     * references. The nested loop costs templates × schedules comparisons.
     */
    private void deleteUnusedTemplates(List<Schedule> scheduleList) {
        List<Template> templates = realmDatasource.getTemplates();
        for (Template template : templates) {
            boolean deleteTemplate = true;
            for (Schedule schedule : scheduleList) {
                if (schedule.getTemplateId() == template.getId()) {
                    deleteTemplate = false;
                }
            }
            if (deleteTemplate) {
                removeTemplateAndMedia(template.getId());
            }
        }
    }

    private void removeTemplateAndMedia(final int id) {
        final Template template = realmDatasource.getTemplateFromId(id);
        // Cascade delete runs inside a transaction; media cleanup then scans the template's own
        // folder and the shared parent folder against the datasource. This needs a live activity
        // context.
        realmDatasource.getRealm().executeTransaction(realm -> RealmUtils.deleteCascade(template));
        Context context = screenDirector.getActivityContextOwner().get();
        DownloadManager.deleteMediasUnused(new File(context.getFilesDir() + "/clinicovery/" + id + "/"), realmDatasource);
        DownloadManager.deleteMediasUnused(new File(context.getFilesDir() + "/clinicovery/"), realmDatasource);
    }

    /**
     * Stored schedule ids missing from the API list are deleted along with every form that has
     * that scheduleId, one transaction per id. Example: stored {1, 2, 3} and API {2, 3} removes
     * schedule 1 and its forms.
     */
    private void deleteUnassignedFormsAndSchedules(List<Schedule> scheduleList) {
        List<Schedule> dbScheduleList = realmDatasource.getAllSchedules();
        List<Integer> dbScheduleIds = new ArrayList<>();
        List<Integer> onlineScheduleIds = new ArrayList<>();

        for (Schedule onlineSchedule : scheduleList) {
            onlineScheduleIds.add(onlineSchedule.getId());
        }

        for (Schedule schedule : dbScheduleList) {
            dbScheduleIds.add(schedule.getId());
        }

        // Unboxed to a final int so the anonymous transaction can capture it for the queries.
        for (final int id : dbScheduleIds) {
            if (!onlineScheduleIds.contains(id)) {
                realmDatasource.getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Schedule scheduleToDelete = realm.where(Schedule.class).equalTo("id", id).findFirst();
                        if (scheduleToDelete != null) {
                            scheduleToDelete.deleteFromRealm();
                        }
                        List<FormItem> formsToDelete = realm.where(FormItem.class).equalTo("scheduleId", id).findAll();
                        if (formsToDelete != null) {
                            for (FormItem item : formsToDelete) {
                                if (item != null) {
                                    item.deleteFromRealm();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests a template when it is not stored locally, or when it is stored but the schedule's
     * non-empty updatedAt differs from the stored schedule's. requestedTemplateIds ensures several
     * schedules sharing one template trigger a single request. Example: schedules 5 and 6 both on
     * template 9, which is missing locally, produce one request for 9.
     */
    private void loadRelatedTemplatesFromScheduledItems(List<Schedule> scheduleList) {
        List<Integer> localTemplateIds = new ArrayList<>();
        List<Integer> requestedTemplateIds = new ArrayList<>();

        for (Template template : realmDatasource.getTemplates()) {
            localTemplateIds.add(template.getId());
        }

        for (Schedule schedule : scheduleList) {
            int relatedTemplateId = schedule.getTemplateId();
            if (requestedTemplateIds.contains(relatedTemplateId)) continue;
            if (!localTemplateIds.contains(relatedTemplateId)) {
                getTemplateById(relatedTemplateId, false);
                requestedTemplateIds.add(relatedTemplateId);
            } else {
                Schedule scheduleDB = realmDatasource.getScheduleFromId(schedule.getId());
                if (scheduleDB != null && !TextUtils.isEmpty(schedule.getUpdatedAt()) && !schedule.getUpdatedAt().equalsIgnoreCase(scheduleDB.getUpdatedAt())) {
                    getTemplateById(relatedTemplateId, false);
                    requestedTemplateIds.add(relatedTemplateId);
                }
            }
        }
    }

    /**
     * Sends the stored template's updatedAt, or null when no template is stored. A null body saves
     * nothing and does not open the screening, and a failure is ignored. In screening mode
     * showScreening runs only after the template is saved, so the form opens with its template
     * available.
     */
    private void getTemplateById(final int id, final boolean isScreening) {
        Template dbTemplate = realmDatasource.getTemplateFromId(id);
        String updatedAt = dbTemplate != null ? dbTemplate.getUpdatedAt() : null;
        GetTemplateById.Arguments arguments = new GetTemplateById.Arguments(id, updatedAt);

        getTemplateById.execute(arguments, new Callback<Template>() {
            @Override
            public void onResponse(Call<Template> call, Response<Template> response) {
                Template template = response.body();
                if (realmDatasource == null) return;
                if (template != null) {
                    realmDatasource.saveTemplate(template);
                    checkPermissionsAndDownloadMedias(template);
                    if (isScreening) {
                        showScreening();
                    }
                }
            }

            @Override
            public void onFailure(Call<Template> call, Throwable t) {
            }
        });
    }

    private void checkPermissionsAndDownloadMedias(Template template) {
        // Media is downloaded only with storage permission; otherwise the template is saved
        // without it, and onFormItemPressed later finds its media pending.
        if (hasStoragePermissions()) {
            lazyInitDownloadManager();
            downloadManager.checkAndDownloadMediasForTemplate(template, false);
        }
    }

    private void lazyInitDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(okHttpClient, realmDatasource, screenDirector.getActivityContextOwner().get(), appEventManager);
        }
    }

    private void showFullScreenPermissionDialog() {
        // Prevents stacking a second dialog while one is already visible.
        if (permissionsDialog != null && permissionsDialog.isShowing()) return;

        permissionsDialog = PermissionsUtils.showWritePermissionsDialog(screenDirector.getActivityContextOwner(), literalsDatasource, screenDirector, new PermissionsDialog.Listener() {
            @Override
            public void onDenyButtonClick() {
                onPermissionDialogClosed();
                registerPermissionDeniedAppEvent();
            }

            @Override
            public void onPermissionsAccepted() {
                // Media for all stored templates is downloaded before the schedule fetch in
                // onPermissionDialogClosed.
                downloadMediasFromTemplates();
                onPermissionDialogClosed();
                registerPermissionAcceptedAppEvent();
            }

            @Override
            public void onPermanentlyDeniedPermission() {
                registerPermissionDeniedAppEvent();
                // Remembered so that onFormItemPressed shows the denied alert instead of this
                // dialog again; downloadRequiredMedias clears it.
                datastore.permanentlyDeniedReadWritePermissions().put(true);
                onPermissionDialogClosed();
            }

        });
    }

    private void registerPermissionDeniedAppEvent() {
        AppEvent appEvent = new AppEvent.Builder().withEvent("Permiso almacenamiento denegado").build();
        appEventManager.registerAppEvent(appEvent);
    }

    private void registerPermissionAcceptedAppEvent() {
        AppEvent appEvent = new AppEvent.Builder().withEvent("Permiso almacenamiento concedido").build();
        appEventManager.registerAppEvent(appEvent);
    }

    private void downloadMediasFromTemplates() {
        List<Template> templates = realmDatasource.getTemplates();
        for (Template template : templates) {
            checkPermissionsAndDownloadMedias(template);
        }
    }

    /**
     * Every dialog outcome ends here, so the schedule fetch always resumes and the dialog is not
     * offered again until onLoad resets the flag.
     */
    private void onPermissionDialogClosed() {
        permissionsDialog = null;
        getSchedule();
        datastore.hasShownWritePermissionDialog().put(true);
    }

    /**
     * A pull-to-refresh reruns the whole chain from the screening check, not just the schedule
     * fetch.
     */
    public void onListDataRefresh() {
        shouldShowScreening();
    }

    public void onOpenTemplateReceived(String templateId) {

    }

    private void resetDownloads() {
        if (downloadManager != null) {
            downloadManager.cancelAll();
            downloadManager = null;
        }
    }

    /**
     * Expects the form and its template to be stored; a missing one throws. With media pending
     * there are three paths: with permission the Wi-Fi warning is shown, after a permanent denial
     * the denied alert is shown, and otherwise the permission dialog is shown. With no media
     * pending the form opens directly.
     */
    public void onFormItemPressed(final String formId) {
        FormItem item = realmDatasource.getFormItemFromId(formId);
        Template template = realmDatasource.getTemplateFromId(item.getTemplateId());

        List<Question> mediaDownloads = realmDatasource.getTemplateMediasPendingToDownload(template.getId());

        if (anyMediaPendingToDownload(mediaDownloads)) {
            if (hasStoragePermissions()) {
                if (getView() != null) {
                    getView().showWifiWarningAlert(formId, item, template);
                }
            } else if (datastore.permanentlyDeniedReadWritePermissions().get(false)){
                view.showPermissionDeniedAlert();
            } else {
                showFullScreenPermissionDialog();
            }
        } else {
            screenDirector.gotoTemplateActivity(formId, false);
        }
    }

    /**
     * The view calls this once the user accepts the Wi-Fi warning. Failure hides the download
     * screen, shows an error, discards the manager and stops polling. Success does nothing here
     * because the polling loop detects completion and opens the form.
     */
    public void downloadRequiredMedias(final String formId, FormItem item, final Template template) {
        datastore.permanentlyDeniedReadWritePermissions().put(false);
        if (getView() != null) {
            getView().showDownloadingMediasScreen();
        }
        lazyInitDownloadManager();
        downloadManager.setTemplateId(item.getTemplateId());
        downloadManager.setCallback(new DownloadManager.Callback() {
            @Override
            public void onDownloadFailed() {
                Timber.d( "MEDIAS: error");
                if (getView() != null) {
                    getView().hideDownloadingMediasScreen();
                    getView().showStartTemplateError();
                }
                downloadManager.cancelAll();
                downloadManager = null;
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onDownloadSuccess() {
            }
        });
        // The callback is set before polling starts, so a failure during the first second is
        // already handled.
        checkIfMediasDownloadedTask(formId, template.getId());
    }

    private boolean hasStoragePermissions() {
        // Either the write or the read storage permission is enough.
        return PermissionsUtils.checkExternalPermission(screenDirector.getActivityContextOwner().get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                PermissionsUtils.checkExternalPermission(screenDirector.getActivityContextOwner().get(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Checks the template's pending media every second. When nothing is pending it opens the form
     * and stops. When offline it hides the screen, shows a toast and does not repost, so polling
     * ends. While downloads are active it reposts itself. When nothing is downloading it builds a
     * fresh manager, forces a download of the template's media and reposts.
     */
    private void checkIfMediasDownloadedTask(final String formId, final int templateId) {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                List<Question> pendingToDownload = realmDatasource.getTemplateMediasPendingToDownload(templateId);

                if (!anyMediaPendingToDownload(pendingToDownload)) {
                    Timber.d("MEDIAS: !pendingToDownload");
                    getView().hideDownloadingMediasScreen();
                    screenDirector.gotoTemplateActivity(formId, false);
                    handler.removeCallbacks(runnable);
                } else if (!connectionManager.hasInternetConnection()) {
                    Timber.d("MEDIAS: no connection");
                    getView().hideDownloadingMediasScreen();
                    Toast.makeText(screenDirector.getActivityContextOwner().get(), literalsDatasource.load().connectivityError, Toast.LENGTH_SHORT).show();
                } else if (downloadManager != null && downloadManager.hasActiveDownloads()) {
                    Timber.d("MEDIAS: active downloads");
                    if (handler != null) {
                        // The null check matters because onDroppingView can run between posts.
                        handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
                    }
                } else if (downloadManager != null && downloadManager.hasActiveDownloads()) {
                    Timber.d("MEDIAS: nothing");
                    getView().hideDownloadingMediasScreen();
                    getView().showStartTemplateError();
                } else {
                    Timber.d("MEDIAS: no active downloads");
                    Template template = realmDatasource.getTemplateFromId(templateId);
                    downloadManager = null;
                    lazyInitDownloadManager();
                    downloadManager.checkAndDownloadMediasForTemplate(template, true);
                    if (handler != null) {
                        handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
                    }
                }
            }
        };

        // The first check runs one second after the download screen is shown.
        handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    private boolean anyMediaPendingToDownload(List<Question> pendingToDownload) {
        // A null list counts as nothing pending.
        return pendingToDownload != null && !pendingToDownload.isEmpty();
    }

    public void onResume() {
        // Resuming reruns the full chain from the screening check.
        shouldShowScreening();
    }

    /**
     * Shows the missing-template error and returns false when the form's template is not stored;
     * the form itself must be stored, or this throws.
     */
    public boolean isTemplateDownloaded(String formId) {
        FormItem formItem = realmDatasource.getFormItemFromId(formId);
        Template template = realmDatasource.getTemplateFromId(formItem.getTemplateId());
        if (template == null) {
            getView().showError(literalsDatasource.load().errorMissingTemplate);
            return false;
        }
        return true;
    }

    public void openAppSettings() {
        PermissionsUtils.openAppSettings(screenDirector.getActivityContextOwner().getActivity());
    }

    public void onLocalFormDeleted() {
        // Reloads from Realm only, with no network request.
        loadFormsForToday();
    }

    /**
     * Unlike manageNetworkError, this passes the stored list on without a null check.
     */
    private void loadFormsForToday() {
        List<FormItem> formsForToday = realmDatasource.getFormsForToday();
        view.loadData(getActiveForms(formsForToday));
    }
}
