/*
 * Holds the views of one question row: a background, a main container, a frame that receives the
 * question view, a section header with its title, and two colour bars. The adapter puts the
 * question view into the frame and shows or hides the header per item. setupAsHorizontal changes
 * the row for the horizontal layout.
 */
package apploading.android.app.screens.template.type.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TemplateQuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.question_background)
    LinearLayout background;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    @BindView(R.id.question_container)
    FrameLayout container;

    @BindView(R.id.question_holder_section_title)
    TextView sectionTitle;

    @BindView(R.id.question_holder_header)
    LinearLayout header;

    @BindView(R.id.view_color_bar_left)
    View viewColorBarLeft;

    @BindView(R.id.view_color_bar_right)
    View viewColorBarRight;

    public TemplateQuestionViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; a required id that is missing or has the wrong
        // type makes binding throw, so the layout must contain every id listed.
        ButterKnife.bind(this, itemView);
    }

    public TextView getSectionTitle() {
        return sectionTitle;
    }

    public LinearLayout getHeader() {
        return header;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public LinearLayout getBackground() {
        return background;
    }

    /**
     * Makes the background and the question frame fill their parent. It gives the main container a
     * margin on the left, right and bottom but none on top, and removes the header, so horizontal
     * rows never show a section title.
     */
    public void setupAsHorizontal(Context context) {
        LinearLayout.LayoutParams paramsBackground = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsMainContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.question_main_container_margin);
        paramsMainContainer.setMargins(margin, 0, margin, margin);
        background.setLayoutParams(paramsBackground);
        container.setLayoutParams(paramsBackground);
        mainContainer.setLayoutParams(paramsMainContainer);
        header.setVisibility(View.GONE);
    }
}
