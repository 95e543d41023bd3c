/*
 * Presenter for the scrolling (vertical) template screen, where all questions are checked together
 * on save rather than slide by slide. It reuses TemplateBasePresenter's finish warning, view and
 * literals, and adds only this save-time check.
 */
package apploading.android.app.screens.template.type.vertical;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.type.TemplateBasePresenter;
import apploading.android.app.screens.template.type.TemplateBaseView;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import java.util.List;

public class VerticalTemplatePresenter extends TemplateBasePresenter {

    public VerticalTemplatePresenter(Datastore datastore, RealmDatasource realmDatasource, ScreenDirector screenDirector, LiteralsDatasource literalsDatasource) {
        super(realmDatasource, datastore, screenDirector, literalsDatasource);
    }

    @Override
    protected void onChildLoad(TemplateBaseView child, String reportId) {
        child.initViewAsVertical();
    }

    /**
     * The inherited search returns -1 when no mandatory question is left unanswered, which leads
     * to the finish warning. Any other value is an adapter index.
     */
    public void onSaveButtonPressed(List<QuestionUi> questions) {
        int firstMandatoryNoAnsweredQuestionPosition = findFirstUnansweredMandatoryQuestion(questions);
        if (firstMandatoryNoAnsweredQuestionPosition == -1) {
            showFinishWarning();
        } else {
            mandatoryAnswerMissed(firstMandatoryNoAnsweredQuestionPosition);
        }
    }

    /**
     * Shows the multi-question mandatory error and scrolls to the first missing answer. It does
     * nothing when no view is attached.
     */
    private void mandatoryAnswerMissed(int firstMandatoryNoAnsweredQuestionPosition) {
        if (!hasView()) return;

        view.showError(literalsDatasource.load().mandatoryMultipleError);
        view.scrollAdapterToPosition(firstMandatoryNoAnsweredQuestionPosition);
    }

    @Override
    public void onDroppingView() {

    }
}
