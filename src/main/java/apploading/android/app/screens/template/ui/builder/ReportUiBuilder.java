/*
 * Assembles a ReportUi for a stored form. It looks up the form item, loads its template, and walks
 * sections, questions and answers in ascending rank order, turning each into its UI counterpart.
 * All lookups go through the injected RealmDatasource. The new report's local id is passed down
 * and stored on every section and question built for it. Sections whose extra info asks for
 * randomizing have their questions shuffled after sorting.
 */
package apploading.android.app.screens.template.ui.builder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.views.QuestionType;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.form.FormItem;
import apploading.domain.template.Answer;
import apploading.domain.template.Question;
import apploading.domain.template.Section;
import apploading.domain.template.Template;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class ReportUiBuilder {
    private static final String RANK_FIELD = "rank";
    private RealmDatasource realmDatasource;

    @Inject
    public ReportUiBuilder(RealmDatasource realmDatasource) {
        this.realmDatasource = realmDatasource;
    }

    /**
     * An unknown form id or a missing template returns the bare ReportUi with none of the fields
     * below set.
     */
    public ReportUi build(String formId) {
        ReportUi reportUi = new ReportUi();
        RealmList<SectionUi> sections = new RealmList<>();

        FormItem formItemFromId = realmDatasource.getFormItemFromId(formId);
        if (formItemFromId != null) {
            // Sections are filled into the local list as a side effect. They are attached to the
            // report only after the template check passes.
            Template template = buildGenericReport(sections, formItemFromId.getTemplateId(), reportUi.getLocalId());
            if (template == null) {
                return reportUi;
            }
            reportUi.setFormId(formId);
            reportUi.setTemplateId(template.getId());
            reportUi.setTemplateType(template.getType());
            reportUi.setScheduleId(formItemFromId.getScheduleId());
            reportUi.setPeriodicityId(formItemFromId.getPeriodicityId());
            reportUi.setPeriodicityDate(formItemFromId.getPeriodicityDate());
            reportUi.setSections(sections);
            // The start time is epoch milliseconds at build time; the UTC zone does not change
            // that value.
            reportUi.setStartTime(Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis());
        }
        return reportUi;
    }

    @Nullable
    private Template buildGenericReport(RealmList<SectionUi> sections, int templateId, String reportId) {
        Template template = realmDatasource.getTemplateFromId(templateId);
        if (template == null || template.getSections() == null) {
            return template;
        }

        RealmResults<Section> realmSections = template.getSections().sort(RANK_FIELD, Sort.ASCENDING);
        for (Section section : realmSections) {
            if (section == null) {
                continue;
            }
            buildSections(sections, section, reportId);
        }
        return template;
    }

    private void buildSections(RealmList<SectionUi> sections, Section section, String reportId) {
        SectionUi sectionUi = buildSectionUi(section, reportId);
        // The section's randomize flag, read from its extra info, decides whether its questions
        // are shuffled.
        sectionUi.setQuestions(buildQuestions(section, reportId, sectionUi.isRandomize()));
        sections.add(sectionUi);
    }

    /**
     * A null section or a null question list gives an empty list.
     */
    @NonNull
    public RealmList<QuestionUi> buildQuestions(Section section, String reportId, boolean randomize) {
        RealmList<QuestionUi> questions = new RealmList<>();
        if (section == null) {
            return questions;
        }
        if (section.getQuestions() == null) {
            return questions;
        }
        RealmResults<Question> realmQuestions = section.getQuestions().sort(RANK_FIELD, Sort.ASCENDING);
        // The sorted results are copied out of Realm into a plain list, so Collections.shuffle can
        // reorder them without touching stored data.
        List<Question> questionList = realmDatasource.getRealm().copyFromRealm(realmQuestions);

        if (randomize) {
            Collections.shuffle(questionList);
        }

        for (Question question : questionList) {
            if (question == null) {
                continue;
            }
            // Questions whose template type QuestionType does not accept are left out entirely.
            if (!QuestionType.isValidQuestionType(question.getQuestionTypeTemplate())) {
                continue;
            }
            // Answers are built from the question fetched again by id through the datasource, not
            // from the copied one.
            Question questionFromId = realmDatasource.getQuestionFromId(question.getId());
            buildAnswers(questions, questionFromId, reportId);
        }
        return questions;
    }

    /**
     * A question without an answer list is dropped. One with an empty answer list is still added,
     * with no answers.
     */
    private void buildAnswers(RealmList<QuestionUi> questions, Question dbQuestion, String reportId) {
        RealmList<AnswerUi> answers = new RealmList<>();
        if (dbQuestion.getAnswers() == null) {
            return;
        }
        RealmResults<Answer> realmAnswers = dbQuestion.getAnswers().sort(RANK_FIELD, Sort.ASCENDING);
        for (Answer answer : realmAnswers) {
            if (answer == null) {
                continue;
            }
            answers.add(buildAnswerUi(answer));
        }
        questions.add(buildQuestionUi(dbQuestion, answers, reportId));
    }

    @NonNull
    public SectionUi buildSectionUi(Section section, String reportId) {
        // Defaults to no shuffling when the section has no extra info.
        boolean randomize = false;
        if (section.getExtraInfo() != null) {
            randomize = section.getExtraInfo().isRandomize();
        }
        return new SectionUi(section.getId(), section.getTitle(), reportId, randomize);
    }

    @NonNull
    private QuestionUi buildQuestionUi(Question dbQuestion, RealmList<AnswerUi> answerUis, String reportId) {
        return new QuestionUi(dbQuestion.getQuestionTypeTemplate(), dbQuestion.getId(),
                dbQuestion.getName(), dbQuestion.getExtraInfo(), dbQuestion.isMandatory(),
                answerUis, dbQuestion.getMediasType(), dbQuestion.getMediasTitle(), dbQuestion.getMedia(),
                dbQuestion.getMediasNotes(), dbQuestion.getLocalPath(), dbQuestion.isMediaAutoReplay(),
                dbQuestion.isMediaQuestion(), dbQuestion.getRank(), reportId,
                dbQuestion.isMediaFullscreen(), dbQuestion.getAutoTransitionTime());
    }

    @NonNull
    private AnswerUi buildAnswerUi(Answer answer) {
        AnswerUi answerUi = new AnswerUi(answer.getId(), answer.getLabel(),
                answer.isRequiredInfo(), answer.isDefaultValue(), answer.getRank());

        // A linked section is recorded by its id as the answer's smart section id. Answers without
        // a linked section keep whatever AnswerUi's constructor set.
        if (answer.getSection() != null) {
            answerUi.setSmartSectionId(answer.getSection().getId());
        }

        return answerUi;
    }
}
