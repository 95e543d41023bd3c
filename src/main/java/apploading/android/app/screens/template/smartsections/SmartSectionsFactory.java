/*
 * Swaps the smart questions shown inside one section of a report when a smart answer changes,
 * keeping the Realm store and the UI in step. updateCurrentSection drives the flow: it reloads the
 * report, removes the questions of the previous smart section, then inserts the new smart
 * section's questions either at a fixed index or relative to their parent question. Removal is
 * recursive, so smart sections opened by answers inside the removed section are deleted too.
 * Parent questions keep a list of child ids that is updated on both insert and delete. Every
 * change ends by saving the report and posting EventSectionListUpdated.
 */
package apploading.android.app.screens.template.smartsections;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import apploading.android.app.event.EventNewSmartAnswer;
import apploading.android.app.event.EventSectionListUpdated;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.ui.builder.ReportUiBuilder;
import apploading.android.app.store.RealmDatasource;

import io.realm.RealmList;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartSectionsFactory {
    /**
     * Refreshed from Realm at the start and end of each update, so it always points at the stored
     * copy rather than a stale object.
     */
    private ReportUi report;
    private RealmDatasource realmDatasource;
    private ReportUiBuilder reportUiBuilder;
    /**
     * Index into report.getSections() of the section whose question list is edited; it is fixed
     * for the life of the factory.
     */
    private int currentSectionPosition;

    public SmartSectionsFactory(@NonNull ReportUi report,
                                @NonNull RealmDatasource realmDatasource,
                                @NonNull ReportUiBuilder reportUiBuilder,
                                int currentSectionPosition) {
        this.report = report;
        this.realmDatasource = realmDatasource;
        this.reportUiBuilder = reportUiBuilder;
        this.currentSectionPosition = currentSectionPosition;
    }

    /**
     * currentSectionId is the smart section being replaced and is passed to the removal step,
     * where 0 means there is nothing to remove. newly shown questions get priorities built from
     * the priority argument.
     */
    public void updateCurrentSection(int parentQuestionId,
                                     int currentSmartSectionId,
                                     int currentSectionId,
                                     int smartQuestionPosition,
                                     int typePosition,
                                     int priority) {

        // Reloading first means the removal and insertion below work on the managed report and its
        // live section list.
        report = realmDatasource.getReportUi(report.getLocalId());
        // Removal runs before insertion, so when the old and new smart sections are the same their
        // questions are not added twice.
        removeSmartQuestionsFromSection(currentSectionId);
        if (typePosition == EventNewSmartAnswer.TYPE_POSITION_ABSOLUTE) {
            addSmartSectionAbsolute(parentQuestionId, currentSmartSectionId,
                    smartQuestionPosition, priority);
        }
        else {
            addSmartSectionRelative(parentQuestionId, currentSmartSectionId,
                    smartQuestionPosition, priority);
        }
        notifyUpdateCurrentSection();
    }

    private void addSmartSectionRelative(int parentQuestionId,
                                         int newSmartSectionId,
                                         int smartQuestionPosition,
                                         int priority) {

        // An id of 0 means the answer opens no smart section, so only the removal above takes
        // effect.
        if (newSmartSectionId != 0) {
            final SectionUi newSection = getSectionUi(newSmartSectionId);
            final RealmList<QuestionUi> currentQuestionList = getQuestionsList();
            final List<QuestionUi> newQuestionsList = newSection.getQuestions();
            if (!newQuestionsList.isEmpty()) {
                setSmartQuestionFields(newQuestionsList, parentQuestionId,
                        newSection.getId(), priority);
                // Finds the parent's index q. The questions go in at q + smartQuestionPosition +
                // 1: with the parent at index 3 and a position of 0, they start at index 4,
                // directly after it. If the parent is not in the list, nothing is inserted,
                // although the fields set above stay set.
                for (int q = 0; q < currentQuestionList.size(); q++) {
                    if (currentQuestionList.get(q) != null &&
                            currentQuestionList.get(q).getId() == parentQuestionId) {
                        addSmartQuestionsToList(currentQuestionList, newQuestionsList,
                        q + smartQuestionPosition);
                        break;
                    }
                }
            }
        }
    }

    private void addSmartSectionAbsolute(int parentQuestionId,
                                         int newSmartSectionId,
                                         int smartQuestionPosition,
                                         int priority) {

        if (newSmartSectionId != 0) {
            final SectionUi newSection = getSectionUi(newSmartSectionId);
            final RealmList<QuestionUi> currentQuestionList = getQuestionsList();
            final List<QuestionUi> newQuestionsList = newSection.getQuestions();
            if (!newQuestionsList.isEmpty()) {
                setSmartQuestionFields(newQuestionsList, parentQuestionId,
                        newSection.getId(), priority);
                // Here the position ignores the parent: a position of 2 makes the new questions
                // start at index 3.
                addSmartQuestionsToList(currentQuestionList, newQuestionsList,
                        smartQuestionPosition);
            }
        }
    }


    private void addSmartQuestionsToList(@NonNull final RealmList<QuestionUi> currentQuestionList,
                                         @NonNull final List<QuestionUi> newQuestionsList,
                                         final int smartQuestionPosition) {

        realmDatasource.getRealm().executeTransaction(realm -> {
            // The +1 makes the position refer to the question after which the block is placed, not
            // the first inserted slot.
            currentQuestionList.addAll(smartQuestionPosition + 1, newQuestionsList);
            // update the questions.
            realmDatasource.getRealm().copyToRealmOrUpdate(currentQuestionList);
        });
    }

    private RealmList<QuestionUi> getQuestionsList() {
        RealmList<QuestionUi> currentQuestionList = new RealmList<>();
        // When the section has no question list, a new list is returned that is not attached to
        // the section.
        if (report.getSections().get(currentSectionPosition).getQuestions() != null) {
            currentQuestionList = report.getSections().get(currentSectionPosition).getQuestions();
        }
        return currentQuestionList;
    }


    private void setSmartQuestionFields(@NonNull final List<QuestionUi> questions,
                                        final int parentQuestionId,
                                        final int sectionId,
                                        final int priority) {

        // One transaction covers all flag, parent and priority writes, including the parent's
        // child-id list changed in setAsParentQuestionsChild.
        realmDatasource.getRealm().executeTransaction(realm -> {
            for (QuestionUi question : questions) {
                question.setSmartQuestion(true);
                question.setParentSmartSectionId(sectionId);
                question.setParentQuestion(parentQuestionId);
                setAsParentQuestionsChild(question.getId(), parentQuestionId);
                setQuestionPriority(question, priority);
            }
        });
    }

    // The priority is the given priority's digits followed by the question's rank digits.
    private void setQuestionPriority(QuestionUi childQuestion, int priority) {
        // For example, priority 12 with rank 3 gives "123", which is 123. A negative rank or a
        // result beyond the int range makes parseInt throw NumberFormatException.
        priority = Integer.parseInt(Integer.toString(priority) + Integer.toString(childQuestion.getRank()));
        childQuestion.setPriority(priority);
    }

    /**
     * Must run inside a write transaction because it changes the stored parent's child list;
     * setSmartQuestionFields provides one. A parent not found in the store is skipped.
     */
    private void setAsParentQuestionsChild(int questionId, int parentQuestionId) {
        final QuestionUi nativeParentQuestion = realmDatasource.getQuestionUiFromId(parentQuestionId);
        if (nativeParentQuestion != null) {
            nativeParentQuestion.getChildQuestions().add(questionId);
        }
    }

    private void removeSmartQuestionsFromSection(int smartSectionId) {
        if (smartSectionId == 0) {
            return;
        }
        // getSectionUi builds and stores the section if it is not stored yet, so this always has
        // questions to match against.
        final List<QuestionUi> newSectionQuestions = getSectionUi(smartSectionId).getQuestions();
        final SparseIntArray questionIds = getQuestionsToRemoveIds(newSectionQuestions);
        final RealmList<QuestionUi> currentSectionQuestions = report.getSections()
                .get(currentSectionPosition).getQuestions();
        // Smart sections opened by active answers on these questions are removed depth-first,
        // before this section's questions are deleted and can no longer be read.
        for (QuestionUi newSectionQuestion : newSectionQuestions) {
            if (hasActiveSmartAnswers(newSectionQuestion)) {
                for (Integer activeSmartAnswersId : newSectionQuestion.getActiveSmartAnswers()) {
                    int sectionID = realmDatasource.getAnswerUiFromId(activeSmartAnswersId).getSmartSectionId();
                    removeSmartQuestionsFromSection(sectionID);
                }
            }
        }

        // Only questions in the current section's list whose ids belong to the removed smart
        // section are deleted; after that the smart section itself is deleted.
        deleteQuestionsFromRealm(questionIds, currentSectionQuestions);
        deleteSectionFromRealm(smartSectionId);
    }

    private boolean shouldRemoveQuestion(@NonNull final SparseIntArray questionsToRemoveIds,
                                         @NonNull final QuestionUi questionUi) {

        // The sparse array is used as a set of ids, and indexOfKey returns a negative value for a
        // missing key.
        return questionsToRemoveIds.indexOfKey(questionUi.getId()) >= 0;
    }

    private boolean hasActiveSmartAnswers(@NonNull final QuestionUi question) {
        return question.getActiveSmartAnswers() != null && !question.getActiveSmartAnswers().isEmpty();
    }

    @NonNull
    private SparseIntArray getQuestionsToRemoveIds(@NonNull final List<QuestionUi> questions) {
        final SparseIntArray questionsToRemove = new SparseIntArray();
        for (QuestionUi n : questions) {
            // Key and value are both the id; a duplicate id just overwrites its entry.
            questionsToRemove.append(n.getId(), n.getId());
        }
        return questionsToRemove;
    }

    private void deleteSectionFromRealm(final int smartSectionId) {
        realmDatasource.getRealm().executeTransaction(realm -> {
            final SectionUi nativeToRemove = getSectionUi(smartSectionId);
            realmDatasource.getSectionUi(nativeToRemove.getLocalId()).deleteFromRealm();
        });
    }

    private void deleteQuestionsFromRealm(@NonNull final SparseIntArray questionIdsToRemove,
                                          @NonNull final RealmList<QuestionUi> currentQuestions) {

        // Iterating the live list lets deleteQuestionFromRealm unlink each question through
        // iterator.remove without skipping the next element.
        final Iterator<QuestionUi> iterator = currentQuestions.iterator();

        while (iterator.hasNext()) {
            QuestionUi question = iterator.next();
            if (shouldRemoveQuestion(questionIdsToRemove, question)) {
                // The parent link and the answer values are cleared first, while the question's
                // ids can still be read; the question itself is deleted last.
                deleteQuestionFromParentChildsList(question);
                deleteAnswerValuesFromRealm(question);
                deleteQuestionFromRealm(iterator, question);
            }
        }
    }

    private void deleteQuestionFromParentChildsList(final QuestionUi question) {
        final QuestionUi parentQuestion = realmDatasource.getQuestionUiFromId(question.getParentQuestion());
        // A parent that is no longer stored has no child list to update, as in
        // setAsParentQuestionsChild.
        if (parentQuestion == null) {
            return;
        }
        RealmList<Integer> updatedChildList = new RealmList<>();
        for (Integer c : parentQuestion.getChildQuestions()) {
            // c is unboxed for the comparison with the int id, so ids are compared by value and
            // not by reference.
            if (c != question.getId()) {
                updatedChildList.add(c);
            }
        }

        // The filtered copy replaces the whole child list in one write, leaving every other child
        // id in its original order.
        realmDatasource.getRealm().executeTransaction(realm -> parentQuestion.setChildQuestions(updatedChildList));
    }

    private void deleteQuestionFromRealm(final Iterator<QuestionUi> iterator, final QuestionUi question) {
        realmDatasource.getRealm().executeTransaction(realm -> {
            // Unlinks the question from the section list; the stored object is then looked up by
            // local id and deleted together with its dependents.
            iterator.remove();
            final QuestionUi nativeToRemove = realmDatasource.getQuestionFromLocalId(question.getLocalId());
            if (nativeToRemove != null) {
                nativeToRemove.cascadeDelete();
            }
        });
    }

    private void deleteAnswerValuesFromRealm(@NonNull final QuestionUi question) {
        realmDatasource.getRealm().executeTransaction(r -> {
            // Limiting the query to this report's local id keeps answers that other reports hold
            // for the same question id.
            final List<AnswerValueUi> answerUiList = realmDatasource
                    .getAllAnswerValueForQuestion(question.getId(), report.getLocalId());
            for (AnswerValueUi answer : answerUiList) {
                answer.deleteFromRealm();
            }
        });
    }

    @NonNull
    private SectionUi getSectionUi(final int smartSectionId) {
        // Reuses a stored section; otherwise it builds the section and its questions from the
        // source section and stores both in one transaction.
        SectionUi section = realmDatasource.getSectionUiFromSectionId(smartSectionId);
        if (section == null) {
            final SectionUi sectionUi = reportUiBuilder.buildSectionUi(
                    realmDatasource.getSection(smartSectionId), report.getLocalId());
            realmDatasource.beginTransaction();
            final RealmList<QuestionUi> questions = reportUiBuilder.buildQuestions(
                    realmDatasource.getSection(smartSectionId),
                    report.getLocalId(), sectionUi.isRandomize());
            sectionUi.setQuestions(questions);
            realmDatasource.getRealm().copyToRealmOrUpdate(questions);
            // Returns the managed copy, so callers edit stored objects and not the unmanaged
            // object that was built.
            section = realmDatasource.getRealm().copyToRealmOrUpdate(sectionUi);
            realmDatasource.commitTransaction();
        }
        return section;
    }


    private void notifyUpdateCurrentSection() {
        realmDatasource.getRealm().beginTransaction();
        // Writes the whole report, including the edited section list, before reloading it into the
        // field.
        realmDatasource.getRealm().copyToRealmOrUpdate(report);
        realmDatasource.getRealm().commitTransaction();
        report = realmDatasource.getReportUi(report.getLocalId());
        // Tell the UI that the section list has updated.
        EventBus.getDefault().post(new EventSectionListUpdated());
    }
}
