/*
 * Uploads reports that are waiting to sync. For each report in the PENDING_SYNC state, it first
 * uploads the local images referenced by its answers, and only if all of them succeed does it
 * build a request and post the report. A successful post deletes the report and its media; a
 * failed one records an app event and leaves the report for a later run. Each network call shows a
 * progress notification that is removed in a finally block, and EventSyncFinished is posted once a
 * non-empty batch has been processed.
 */
package apploading.android.app.sync.type;

import android.content.Context;
import android.text.TextUtils;

import apploading.android.R;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.event.EventSyncFinished;
import apploading.android.app.fcm.data.PushNotification;
import apploading.android.app.fcm.manager.InternalPushManager;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.interactor.PostReport;
import apploading.android.utils.ReportManager;
import apploading.domain.Literals;
import apploading.domain.containers.ContainerResponse;
import apploading.domain.events.AppEvent;
import apploading.domain.report.request.ReportRequest;
import apploading.domain.report.request.ReportRequestBuilder;
import apploading.domain.report.utils.ReportState;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class SyncPendingReports {

  private Realm realmForThisThread;
  private Context context;
  private PostImage postImageReport;
  private PostReport postReport;
  private LiteralsDatasource literalsDatasource;
  private InternalPushManager pushNotificationManager;
  private List<AnswerValueUi> answerValueUiList;
  private CheckSyncElementOutDate checkSyncElementOutDate;
  private RealmDatasource realmDatasource;
  private AppEventManager appEventManager;

  public SyncPendingReports(
    Realm realmForThisThread,
    Context context,
    CheckSyncElementOutDate checkSyncElementOutDate,
    PostImage postImageReport,
    PostReport postReport,
    LiteralsDatasource literalsDatasource,
    RealmDatasource realmDatasource,
    AppEventManager appEventManager
  ) {
    this.realmForThisThread = realmForThisThread;
    this.context = context;
    this.checkSyncElementOutDate = checkSyncElementOutDate;
    this.postImageReport = postImageReport;
    this.postReport = postReport;
    this.literalsDatasource = literalsDatasource;
    this.realmDatasource = realmDatasource;
    this.pushNotificationManager = new InternalPushManager(context);
    this.appEventManager = appEventManager;
  }

  public void execute() {
    final RealmList<ReportUi> reportsPendingToSync = getReportsPendingToSync();
    if (reportsPendingToSync != null && !reportsPendingToSync.isEmpty()) {
      for (ReportUi report : reportsPendingToSync) {
        if (report != null) {
          // A report with any failed image upload is skipped on this run and stays pending, so a
          // report is built only once each of its images has been uploaded or cleared.
          if (syncImages(report)) {
            final ReportRequest reportRequest = new ReportRequestBuilder(realmForThisThread).build(report);
            uploadReport(reportRequest, report);
          }
        }
      }
      // Posted after the loop whether or not any upload succeeded, but not when nothing was
      // pending.
      EventBus.getDefault().post(new EventSyncFinished());
    }
  }

  private boolean syncImages(ReportUi report) {
    boolean imageSynced = true;

    // The answers for this report are queried into the field answerValueUiList, which is
    // overwritten for each report.
    realmForThisThread.executeTransaction(transaction -> {
      final RealmQuery<AnswerValueUi> realmQuery = transaction.where(AnswerValueUi.class);
      realmQuery.equalTo("reportId", report.getLocalId());
      answerValueUiList = realmQuery.findAll();
    });

    if (answerValueUiList != null && answerValueUiList.size() != 0) {
      for (AnswerValueUi answerValueUi : answerValueUiList) {
        if (answerValueUi != null && answerValueUi.getExtraInfo() != null) {
          final String imageUrl = answerValueUi.getExtraInfo().getImageUrl();
          // A non-empty URL that does not start with "image" is treated as a local file still to
          // upload; any other value is skipped. Example: "/data/a.jpg" goes to uploadImage, while
          // "image_1.jpg" does not.
          if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("image")) {
            if (!uploadImage(answerValueUi.getExtraInfo())) {
              imageSynced = false;
            }
          }
        }
      }
    }

    return imageSynced;
  }

  private boolean uploadImage(ExtraInfoUi extraInfo) {

    if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getImageUrl())) {
      final File file = new File(extraInfo.getImageUrl());
      // A missing file cannot be uploaded, so its URL is cleared and the image counts as synced,
      // which lets the report go out without it.
      if (!file.exists()) {
        realmForThisThread.executeTransaction(transaction -> {
            extraInfo.setImageUrl(null);
        });
        return true;
      }
      boolean success = false;
      showSyncNotification();
      try {
        Response<ContainerResponse> response = postImageReport.executeSync(extraInfo.getImageUrl());
        success = response.isSuccessful();
        // On failure the image is deleted only if CheckSyncElementOutDate says its creation time
        // is out of date; either way false is returned, so the report still waits on this run.
        if (!success && isElementOutOfSync(extraInfo.getImageCreatedAt())) {
          deleteExtraInfoFromRealm(extraInfo);
        } else if (success) {
          // Replacing the local path with the name from the response is what the prefix check in
          // syncImages reads on later runs.
          setUrlUploadedToImage(extraInfo, response.body());
        }
      } catch (Exception e) {
        e.printStackTrace();
        success = false;
      } finally {
        hideSyncNotification();
      }
      return success;
    } else {
      return true;
    }
  }

  private Boolean isElementOutOfSync(long creationDate) {
    return checkSyncElementOutDate.execute(CheckSyncElementOutDate.Arguments.build(creationDate));
  }

  private void deleteExtraInfoFromRealm(ExtraInfoUi extraInfo) {
    realmForThisThread.executeTransaction(transaction -> {
      Timber.d("Deleted extraInfo out of date");
      extraInfo.deleteFromRealm();
    });

  }

  private void setUrlUploadedToImage(ExtraInfoUi extraInfo, ContainerResponse containerResponse) {
    realmForThisThread.executeTransaction(transaction -> {
      // If the response has no file, or a different shape, the exception reaches uploadImage,
      // which counts the image as not synced: the URL stays the local path and the image is
      // uploaded again on the next run.
      extraInfo.setImageUrl(
          containerResponse.getResult()
          .getFiles()
          .getFile()
          .get(0)
          .getProviderResponse()
          .getName());
    });
  }

  private void uploadReport(ReportRequest reportRequest, ReportUi report) {
    showSyncNotification();
    try {
      // The report and its media are deleted only after a successful response; on an unsuccessful
      // status or an exception, the failure is recorded as an AppEvent and the report keeps its
      // pending state for the next execute.
      boolean success = postReport.execute(reportRequest).isSuccessful();
      if (success) {
        ReportManager.deleteReportAndMedias(realmDatasource, realmForThisThread,report.getLocalId());
      } else {
        registerSyncReportFailEvent(reportRequest);
      }
    } catch (Exception e) {
      e.printStackTrace();
      registerSyncReportFailEvent(reportRequest);
    } finally {
      hideSyncNotification();
    }
  }

  private void registerSyncReportFailEvent(ReportRequest reportRequest) {
    // Records the failure under a fixed event name, with the full request text as data, so the
    // failed payload can be inspected.
    final AppEvent appEvent = new AppEvent.Builder()
        .withEvent("Fallo sincronizar form")
        .withData(reportRequest.toString())
        .build();
    appEventManager.registerAppEvent(appEvent);
  }

  private RealmList<ReportUi> getReportsPendingToSync() {
    final RealmQuery<ReportUi> realmQuery = realmForThisThread.where(ReportUi.class);
    // Only PENDING_SYNC reports are picked up; the results are copied into a standalone RealmList,
    // so execute loops over a fixed set rather than live query results.
    realmQuery.equalTo("state", ReportState.PENDING_SYNC);
    final RealmResults<ReportUi> results = realmQuery.findAll();
    if (results.size() == 0) {
      return new RealmList<>();
    }
    final RealmList<ReportUi> reports = new RealmList<>();
    reports.addAll(results);
    return reports;
  }

  private void showSyncNotification() {
    // Literals are loaded on each call, so the notification text follows the current literal set.
    Literals literals = this.literalsDatasource.load();
    final PushNotification pushNotification =
        new PushNotification.Builder()
            .withTitle(literals.SYNC_NOTIFICATION_TITLE)
            .withText(literals.SYNC_NOTIFICATION_MSG)
            .withHasProgressbar(true)
            .withPushType(InternalPushManager.PUSH_TYPE_SYNC)
            .withSmallIcon(R.drawable.ic_sync)
            .build();

    pushNotificationManager.showNotification(pushNotification);
  }

  private void hideSyncNotification() {
    // Called from finally blocks, so the progress notification is removed even when an upload
    // throws.
    pushNotificationManager.killKillableNotifications();
  }
}
