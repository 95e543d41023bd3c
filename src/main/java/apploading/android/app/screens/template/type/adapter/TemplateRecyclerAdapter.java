/*
 * Shows every question of every section as one flat list, one item per question. The constructor
 * and setNewData flatten the sections into the questions list, whose size is the item count.
 * getSectionAndQuestionPositions maps an item position back to a section index and a question
 * index using running totals. Each bind builds a new question view chosen by the question's type
 * string, puts it in the holder's frame, and records it by position so getQuestionView can return
 * it. viewType 1 means horizontal: rows fill the screen and section headers are never shown.
 */
package apploading.android.app.screens.template.type.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.views.QuestionBaseView;
import apploading.android.app.screens.template.views.QuestionButtonsView;
import apploading.android.app.screens.template.views.QuestionDateView;
import apploading.android.app.screens.template.views.QuestionImageView;
import apploading.android.app.screens.template.views.QuestionLiteralView;
import apploading.android.app.screens.template.views.QuestionMultiCheckView;
import apploading.android.app.screens.template.views.QuestionRadioView;
import apploading.android.app.screens.template.views.QuestionSignatureView;
import apploading.android.app.screens.template.views.QuestionSliderView;
import apploading.android.app.screens.template.views.QuestionSpinnerView;
import apploading.android.app.screens.template.views.QuestionTextView;
import apploading.android.app.screens.template.views.QuestionYesNoView;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.Literals;

import java.util.ArrayList;
import java.util.List;

public class TemplateRecyclerAdapter extends RecyclerView.Adapter<TemplateQuestionViewHolder> {

    /**
     * The only view type returned, so all rows share one layout.
     */
    private static final int TYPE_QUESTION = 1;

    private List<SectionUi> sections;
    /**
     * Flattened questions in section order; they must match the sections for the position mapping
     * and the type lookup to agree.
     */
    private List<QuestionUi> questions = new ArrayList<>();
    private FragmentManager fragmentManager;
    private RealmDatasource realmDatasource;
    private boolean isScreening;
    private String reportId;
    /**
     * Only the value 1 selects horizontal layout; any other value is treated as vertical.
     */
    private int viewType;
    /**
     * Keyed by adapter position. An entry is added or overwritten on each bind, so it holds only
     * the positions that have been bound so far.
     */
    private SparseArray<QuestionBaseView> questionViews = new SparseArray<>();
    private Literals literals;

    public TemplateRecyclerAdapter(List<SectionUi> sections,
                                   Literals literals,
                                   FragmentManager fragmentManager,
                                   RealmDatasource realmDatasource,
                                   boolean isScreening,
                                   String reportId,
                                   int viewType) {
        this.sections = sections;
        this.fragmentManager = fragmentManager;
        this.realmDatasource = realmDatasource;
        this.isScreening = isScreening;
        this.reportId = reportId;
        this.viewType = viewType;
        this.literals = literals;
        setQuestionsListFromSections(sections);
    }

    @NonNull
    @Override
    public TemplateQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        TemplateQuestionViewHolder viewHolder = new TemplateQuestionViewHolder(v);
        // Holders are marked non-recyclable, so RecyclerView does not reuse a holder, with its
        // question view, for another position.
        viewHolder.setIsRecyclable(false);
        if (isHorizontalViewType())
            viewHolder.setupAsHorizontal(parent.getContext());
        return viewHolder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull TemplateQuestionViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Example with sections of sizes 2 and 3: position 3 maps to {1, 1}, the second question
        // of the second section.
        int[] sectionAndQuestionPositions = getSectionAndQuestionPositions(position);

        Integer sectionPosition = sectionAndQuestionPositions[0];
        Integer questionPosition = sectionAndQuestionPositions[1];

        QuestionUi question = sections.get(sectionPosition).getQuestions().get(questionPosition);

        // The view type comes from the flat list at position, and the question comes from the
        // sections; both refer to the same question only while the two lists stay in sync.
        final QuestionBaseView questionView = getQuestionViewFromType(holder.itemView.getContext(), position, question, questionPosition, sectionPosition);

        shouldInitSectionTitle(holder, sectionPosition, questionPosition);

        // Clears the frame first so it always holds exactly one question view.
        holder.getContainer().removeAllViews();
        holder.getContainer().addView(questionView);
        questionViews.put(position, questionView);
    }

    @NonNull
    private QuestionBaseView getQuestionViewFromType(Context context, int position, QuestionUi question, Integer questionPosition, Integer sectionPosition) {
        QuestionBaseView questionView;
        boolean isVertical = !isHorizontalViewType();
        // "numerico" and any type string not listed fall through to the numeric text view.
        switch (questions.get(position).getType()) {
            case "textolargo":
                questionView = new QuestionTextView(context, question, reportId, QuestionTextView.QUESTION_TYPE_LONG_TEXT, isVertical, realmDatasource);
                ((QuestionTextView) questionView).setHint(literals.templateLongTextHint);
                break;
            case "firma":
                questionView = new QuestionSignatureView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "check":
                questionView = new QuestionMultiCheckView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "sino":
                questionView = new QuestionYesNoView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "fecha":
                questionView = new QuestionDateView(context, question, reportId, isVertical, realmDatasource);
                ((QuestionDateView) questionView).setFragmentManager(fragmentManager);
                ((QuestionDateView) questionView).setHint(literals.templateCalendarHint);
                break;
            case "radio":
                questionView = new QuestionRadioView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "desplegable":
                questionView = new QuestionSpinnerView(context, question, reportId, isVertical, realmDatasource, literals);
                break;
            case "textocorto":
                questionView = new QuestionTextView(context, question, reportId, QuestionTextView.QUESTION_TYPE_SHORT_TEXT, isVertical, realmDatasource);
                ((QuestionTextView) questionView).setHint(literals.templateShortTextHint);
                break;
            case "slider":
                questionView = new QuestionSliderView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "imagen":
                questionView = new QuestionImageView(context, question, reportId, literals, isVertical, realmDatasource);
                // The title and view id for an image question are set only when the question is
                // non-null.
                if (question != null) {
                    ((QuestionImageView) questionView).setQuestionTitle(question.getTitle());
                    questionView.setId(question.getId());
                }
                break;
            case "encabezado":
                questionView = new QuestionLiteralView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "buttons":
                questionView = new QuestionButtonsView(context, question, reportId, isVertical, realmDatasource);
                break;
            case "numerico":
            default:
                questionView = new QuestionTextView(context, question, reportId, QuestionTextView.QUESTION_TYPE_NUMERIC_TEXT, isVertical, realmDatasource);
                ((QuestionTextView) questionView).setHint(literals.templateNumericHint);
                break;
        }

        // The number passed is 1-based within the section; e.g. the third question of a 5-question
        // section gets (3, 5).
        questionView.setQuestionPosition(questionPosition + 1, sections.get(sectionPosition).getQuestions().size());
        return questionView;
    }

    private void shouldInitSectionTitle(TemplateQuestionViewHolder holder, Integer sectionPosition, Integer questionPosition) {
        // means it is first question of a group
        if (questionPosition == 0 && !isScreening && !isHorizontalViewType() && sections.size() > 1) {
            holder.getSectionTitle().setText(sections.get(sectionPosition).getName());
            holder.getHeader().setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, because the layout does not guarantee the header's initial
            // visibility.
            holder.getHeader().setVisibility(View.GONE);
        }
    }

    /**
     * Adds up section sizes until the section containing position is reached. Sections with no
     * questions are skipped, because they never satisfy the break test. The section list must not
     * be empty, and position must be below the total question count, or the loop runs past the
     * last section. Example with sizes [2, 3] and position 3: section 0 gives 1 >= 3, false, so
     * the total becomes 2; section 1 gives 4 >= 3, true, so the result is question 3 - 2 = 1.
     */
    private int[] getSectionAndQuestionPositions(int position) {
        int sectionIndex = 0;
        int sumQuestionsUntilSection = 0;

        SectionUi firstSection = this.sections.get(0);
        // If the first section is null, the loop is skipped and the result is {0, position}.
        if (firstSection != null) {
            while (true) {
                List<QuestionUi> questions = this.sections.get(sectionIndex).getQuestions();
                boolean shouldBreak = questions.size() - 1 + sumQuestionsUntilSection >= position;
                if (shouldBreak) break;
                sumQuestionsUntilSection += this.sections.get(sectionIndex).getQuestions().size();
                sectionIndex++;
            }
        }

        int questionIndex = position - sumQuestionsUntilSection;
        return new int[]{sectionIndex, questionIndex};
    }

    @Override
    public int getItemCount() {
        if (this.questions != null) {
            return this.questions.size();
        } else {
            return 0;
        }
    }

    public QuestionBaseView getQuestionView(int position) {
        // Returns null for a position that has not been bound yet.
        return questionViews.get(position);
    }

    private void setQuestionsListFromSections(List<SectionUi> sections) {
        // A null list leaves the previous questions unchanged; null entries inside the list are
        // skipped.
        if (sections != null) {
            questions.clear();
            for (SectionUi section : sections) {
                if (section != null)
                    questions.addAll(section.getQuestions());
            }
        }
    }

    public void setNewData(List<SectionUi> sections) {
        this.sections = sections;
        setQuestionsListFromSections(this.sections);
        // Rebinds every item, which replaces the stored question views as rows are drawn again.
        notifyDataSetChanged();
    }

    private boolean isHorizontalViewType() {
        return viewType == 1;
    }

    public int getQuestionsAmount() {
        return questions.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so any change to it changes the item count.
     */
    public List<QuestionUi> getQuestions() {
        return questions;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_QUESTION;
    }

}
