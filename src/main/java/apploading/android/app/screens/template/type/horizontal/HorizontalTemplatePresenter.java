/*
 * Presenter for the one-question-per-slide (horizontal) template screen, built on
 * TemplateBasePresenter's report, view and datasources. The view reports button presses and page
 * changes here. The presenter checks the current mandatory question, moves the slide, switches the
 * next button between next and finish, and toggles the back button. Slide positions are flat
 * indices across all sections' questions. They are mapped back to a section so that an
 * EventUpdateSectionCounter is posted on the default EventBus whenever the section changes.
 */
package apploading.android.app.screens.template.type.horizontal;

import apploading.android.app.event.EventUpdateSectionCounter;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.type.TemplateBasePresenter;
import apploading.android.app.screens.template.type.TemplateBaseView;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalTemplatePresenter extends TemplateBasePresenter {

    /**
     * Section index seen on the previous page change. It starts at 0, so paging within the first
     * section posts no counter event.
     */
    private int lastSelectedSection = 0;

    public HorizontalTemplatePresenter(Datastore datastore, RealmDatasource realmDatasource, ScreenDirector screenDirector,
                                LiteralsDatasource literalsDatasource) {
        super(realmDatasource, datastore, screenDirector, literalsDatasource);
    }

    @Override
    protected void onChildLoad(TemplateBaseView child, String reportId) {
        child.initViewAsHorizontal();
    }

    /**
     * On the last slide, a valid answer shows the finish warning instead of moving on. A failed
     * mandatory check shows the error and stays on the slide.
     */
    public void onNextButtonPressed(int currentSlidePosition, List<QuestionUi> questions) {
        if (!hasView()) return;

        boolean canGoToNext = canGoNext(currentSlidePosition, questions);

        if (canGoToNext) {
            if (view.isLastQuestionShown()) {
                showFinishWarning();
            } else {
                view.setCurrentItem(currentSlidePosition + 1);
            }
        } else {
            view.showError(literalsDatasource.load().errorMandatoryQuestion);
        }
    }

    /**
     * Steps back one slide. At position 0 it does nothing, which matches the back button being
     * hidden there.
     */
    public void onBackButtonPressed(int currentSlidePosition) {
        if (currentSlidePosition > 0) {
            view.setCurrentItem(currentSlidePosition - 1);
        }
    }

    public void onPageSelected(int currentSlidePosition) {
        if (!hasView()) return;

        handleBackButtonVisibility(currentSlidePosition);
        handleNextButtonLabel();
        updateSectionsCounter(currentSlidePosition);
    }

    /**
     * Refreshes only the next/finish label when the adapter's data changes.
     */
    public void onNewAdapterData() {
        handleNextButtonLabel();
    }

    private void handleNextButtonLabel() {
        if (view.isLastQuestionShown()) {
            view.setFinishButton();
        } else {
            view.setNextButton();
        }
    }

    private void handleBackButtonVisibility(int currentSlidePosition) {
        if (currentSlidePosition == 0) {
            view.hideBackButton();
        } else {
            view.showBackButton();
        }
    }

    /**
     * Walks the sections, keeping a running question count, and stops at the first section whose
     * cumulative end is past the slide. Example with section sizes 3, 2, 4 and slide 4: end 3 ≤ 4,
     * so start becomes 3, index 1 and end 5; since 5 > 4 the slide is in section 1.
     */
    private void updateSectionsCounter(int currentSlide) {
        int sectionIndex = 0;
        int sectionStart = 0;
        int sectionEnd = 0;
        if (report.getSections().get(0) == null) return;
        sectionEnd += report.getSections().get(0).getQuestions().size();
        // Advance through sections until the one containing the current slide is reached
        while (sectionEnd <= currentSlide) {
            sectionStart += report.getSections().get(sectionIndex).getQuestions().size();
            sectionIndex++;
            sectionEnd = sectionStart + report.getSections().get(sectionIndex).getQuestions().size();
        }

        // Posting only on a change avoids re-sending the counter for every slide in the same
        // section.
        if (lastSelectedSection != sectionIndex) {
            setSectionCounter(sectionIndex);
        }

        lastSelectedSection = sectionIndex;
    }

    private void setSectionCounter(int sectionIndex) {
        if (report.getSections().get(sectionIndex) != null) {
            EventBus.getDefault().post(new EventUpdateSectionCounter(sectionIndex, report.getSections().get(sectionIndex).getName()));
        }
    }

    /**
     * Flattens all questions into slide order and scans the positions before currentPage. It
     * returns the first mandatory question with no stored answer, or with an answer at position
     * -1. If no such question comes before currentPage, it returns currentPage. If the questions
     * run out first, it returns the last optional position, or 0. Example: optional, answered
     * mandatory, unanswered mandatory with currentPage 5 gives 2.
     */
    public int getPositionOrFirstMandatoryNoAnswered(int currentPage) {
        List<QuestionUi> allQuestions = new ArrayList<>();
        for (SectionUi section : report.getSections()) {
            allQuestions.addAll(section.getQuestions());
        }

        int position = 0;
        int lastOptional = 0;
        for (QuestionUi question : allQuestions) {
            if (position >= currentPage) return currentPage;

            if (question.isMandatory()) {
                AnswerValueUi answerValue = realmDatasource.getAnswerValueForQuestion(question.getId(), report.getLocalId());
                if (answerValue == null || answerValue.getPosition() == -1) {
                    return position;
                }
            } else {
                lastOptional = position;
            }

            position++;
        }

        return lastOptional;
    }

    /**
     * currentSlide must be a valid index into questions. Only that one question is checked.
     */
    private boolean canGoNext(int currentSlide, List<QuestionUi> questions) {
        QuestionUi currentQuestion = questions.get(currentSlide);

        return isMandatoryQuestionAnswered(currentQuestion);
    }

    @Override
    public void onDroppingView() {

    }
}
