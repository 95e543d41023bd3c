/*
 * Runs the template screen for one report. onLoad looks up the report by its local id. If there is
 * no report, or there are no questions at all, it posts an error event and finishes the activity.
 * Otherwise it sets up the view, lets the subclass run onChildLoad, and hands the view detached
 * copies of the sections. The report field is shared state: onListDataUpdated reloads it, onDetach
 * writes it back in a Realm transaction, and the mandatory-question checks use its local id to
 * find stored answers. The view field is a cache that each getView call refreshes.
 */
package apploading.android.app.screens.template.type;

import androidx.annotation.Nullable;

import apploading.android.app.event.EventImagePickerIntent;
import apploading.android.app.event.EventTemplateError;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class TemplateBasePresenter<V extends TemplateBaseView, A> extends Presenter<V, String> {

    protected RealmDatasource realmDatasource;
    protected Datastore datastore;
    protected ScreenDirector screenDirector;
    protected LiteralsDatasource literalsDatasource;
    /**
     * Replaced on every onLoad and onListDataUpdated. If onLoad leaves it null, the screen is
     * finished at once, so the later methods expect it to be set.
     */
    protected ReportUi report;

    /**
     * Cached copy of the attached view, overwritten by each getView call; methods that read it
     * directly get whatever the last getView returned.
     */
    protected V view;

    public TemplateBasePresenter(RealmDatasource realmDatasource, Datastore datastore, ScreenDirector screenDirector, LiteralsDatasource literalsDatasource) {
        this.realmDatasource = realmDatasource;
        this.datastore = datastore;
        this.screenDirector = screenDirector;
        this.literalsDatasource = literalsDatasource;
    }

    @Override
    public void onLoad(String localId) {
        V view = getView();
        // Everything after this drives the view, so a missing view stops loading with an exception
        // instead of returning quietly.
        if (view == null) {
            throw new RuntimeException("null view");
        }

        this.report = realmDatasource.getReportUi(localId);
        // A missing report, or sections that hold no questions at all, posts a template error and
        // asks the director to finish the current activity, and nothing more is set up.
        if (checkIfSectionIsEmpty()) {
            EventBus.getDefault().post(new EventTemplateError());
            screenDirector.finishCurrentActivity();
            return;
        }

        // initView runs before onChildLoad, so the subclass always works with a view that is
        // already set up.
        view.initView();
        onChildLoad(getView(), localId);

        // copyFromRealm gives unmanaged in-memory copies, so the view can keep and change these
        // sections without a live Realm or a write transaction.
        List<SectionUi> copiedSections = realmDatasource.getRealm().copyFromRealm(report.getSections());
        view.initTemplate(copiedSections);
    }

    @Nullable
    @Override
    public V getView() {
        // Can return null once the view is detached; the value is also stored in the view field.
        view = super.getView();
        return view;
    }

    /**
     * Returns true when the report is missing or all its sections together hold zero questions,
     * e.g. two sections with empty question lists; a null section list returns false.
     */
    private boolean checkIfSectionIsEmpty() {
        if (this.report == null) {
            return true;
        }
        if (this.report.getSections() != null) {
            List<QuestionUi> total = new ArrayList<>();
            for (SectionUi section : this.report.getSections()) {
                    total.addAll(section.getQuestions());
            }
            return total.isEmpty();
        }
        return false;
    }

    /**
     * Common methods managed by base class.
     */

    private void saveReport() {
        if (realmDatasource != null) {
            // copyToRealmOrUpdate inserts the report, or overwrites the stored one with the same
            // primary key, inside a single transaction.
            realmDatasource.getRealm().executeTransaction(realm -> {
                realm.copyToRealmOrUpdate(report);
            });
        }
    }

    protected void showFinishWarning() {
        if (!hasView()) return;
        getView().endReport();
    }

    public void onQuestionImageButtonClicked(EventImagePickerIntent e) {
        screenDirector.checkPermissionsAndIntentImagePicker(e.getId(), e.getAction());
    }

    public void onOpenImageDetail(int questionId, String url) {
        screenDirector.gotoImageDetail(questionId, url);
    }

    protected abstract void onChildLoad(V view, String localId);

    public void onListDataUpdated() {
        if (!hasView()) return;
        // Reloads using the current report's local id, so onLoad must have found a report first.
        this.report = realmDatasource.getReportUi(report.getLocalId());
        List<SectionUi> copiedSections = realmDatasource.getRealm().copyFromRealm(this.report.getSections());
        view.loadAdapterData(copiedSections);
    }

    public void onDetach() {
        if (!hasView()) return;
        // The report is written back only while a view is attached.
        saveReport();
    }

    /** Mandatory question checks shared by every subclass. **/

    protected int findFirstUnansweredMandatoryQuestion(List<QuestionUi> questions) {
        // Returns the index of the first question that fails the mandatory check, or -1 when all
        // pass or the list is empty; e.g. [optional, mandatory unanswered, mandatory unanswered]
        // gives 1.
        int result = -1;
        for (int i = 0; i < questions.size(); i++) {
            if (!isMandatoryQuestionAnswered(questions.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    protected boolean isMandatoryQuestionAnswered(QuestionUi question) {
        if (question == null) return true;
        // A null question counts as answered, and a non-mandatory question always passes. A
        // mandatory question passes only when a stored answer exists.
        return !question.isMandatory() || (question.isMandatory() && isQuestionAnswered(question.getId()));
    }

    private boolean isQuestionAnswered(int questionId) {
        AnswerValueUi foundAnswerValue = realmDatasource.getAnswerValueForQuestion(questionId, report.getLocalId());
        // A stored answer whose position is -1 counts as no answer.
        return foundAnswerValue != null && foundAnswerValue.getPosition() != -1;
    }
}
