/*
 * Deletes a stored report with everything attached to it: extra-info image files on disk, then
 * answer values, sections and questions in Realm, then the report itself after clearing the
 * started flag of its form. Each Realm step runs its own transaction, and the data to delete is
 * read before each transaction starts.
 */
package apploading.android.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.form.FormItem;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportManager {

    /**
     * Extra infos are collected and their files deleted before the Realm data goes, since they are
     * reached through answer values that the next step deletes.
     */
    public static void deleteReportAndMedias(RealmDatasource datasource, Realm realm, String reportId) {

        ReportUi report = datasource.getReportUi(realm, reportId);
        // Holds only the extra infos of answer values that have one; null answer values are
        // skipped.
        List<ExtraInfoUi> smartExtraInfos = getExtraInfosFromReport(datasource, realm, reportId);

        deleteReportExtraInfos(smartExtraInfos);
        deleteReportRealmData(datasource, realm, report);
    }

    @NonNull
    private static List<ExtraInfoUi> getExtraInfosFromReport(RealmDatasource datasource, Realm realm, String reportId) {
        List<AnswerValueUi> answerValues = datasource.getAnswerValuesWithExtraInfoFromReport(realm, reportId);
        List<ExtraInfoUi> smartExtraInfos = new ArrayList<>();

        for (AnswerValueUi answerValueUi : answerValues) {
            if (answerValueUi != null) {
                ExtraInfoUi extraInfo = answerValueUi.getExtraInfo();
                if (extraInfo != null) {
                    smartExtraInfos.add(extraInfo);
                }
            }
        }

        return smartExtraInfos;
    }

    public static void deleteReportExtraInfos(List<ExtraInfoUi> smartExtraInfos) {
        for (ExtraInfoUi extraInfo : smartExtraInfos) {
            // The image URL is used as a local file path; entries with no URL, or whose file is
            // already gone, are skipped.
            if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getImageUrl())) {
                String imageUrl = extraInfo.getImageUrl();

                if (new File(imageUrl).exists()) {
                    DownloadManager.deleteFile(imageUrl);
                }
            }
        }
    }

    /**
     * The report's local id is read up front for each query, and the report row is deleted last,
     * after the rows that belong to it.
     */
    private static void  deleteReportRealmData(RealmDatasource datasource, Realm realm, ReportUi report) {
        deleteAnswerValues(datasource, realm, report.getLocalId());
        deleteSmartSections(datasource, realm, report.getLocalId());
        deleteSmartQuestions(datasource, realm, report.getLocalId());
        deleteReport(report, realm);
    }

    private static void deleteAnswerValues(RealmDatasource datasource, Realm realm, String reportId) {
        List<AnswerValueUi> smartAnswerValues = datasource.getAnswerValuesFromReport(realm, reportId);

        realm.executeTransaction(realm1 -> {
            if (smartAnswerValues.size() != 0) {
                for (AnswerValueUi answerValue: smartAnswerValues) {
                    // RealmUtils.deleteCascade is called for each answer value; an empty list
                    // leaves the transaction empty.
                    RealmUtils.deleteCascade(answerValue);
                }
            }

        });
    }

    private static void deleteSmartSections(RealmDatasource datasource, Realm realm, String reportId) {
        List<SectionUi> sections = datasource.getSectionsFromReport(realm, reportId);

        realm.executeTransaction(realm1 -> {
            for (SectionUi section: sections) {
                section.deleteFromRealm();
            }
        });
    }

    private static void deleteSmartQuestions(RealmDatasource datasource, Realm realm, String reportId) {
        List<QuestionUi> questions = datasource.getQuestionsFromReport(realm, reportId);

        realm.executeTransaction(realm1 -> {
            for (QuestionUi question: questions) {
                question.deleteFromRealm();
            }
        });
    }

    private static void deleteReport(ReportUi reportToClose, Realm realm) {
        // The form is reset first because its id comes from the report, which can't be read once
        // deleted.
        resetForm(realm, reportToClose.getFormId());

        realm.executeTransaction(realm1 -> {
            // isValid guards against a report already removed from Realm, where deleting again
            // would throw.
            if (reportToClose.isValid()) {
                RealmUtils.deleteCascade(reportToClose);
            }
        });
    }

    private static void resetForm(Realm realm, String formIdentifier) {
        realm.executeTransaction(realm1 -> {
            // The form is looked up by id; if none matches, nothing changes.
            FormItem formItem = realm1.where(FormItem.class).equalTo("id", formIdentifier).findFirst();

            if (formItem != null) {
                formItem.setStarted(false);

                realm1.copyToRealmOrUpdate(formItem);
            }
        });
    }
}
