/*
 * Links a question view holder to its views. The constructor finds each view by id in source and
 * stores it in the holder's fields; a view that is missing, or not of the expected class, fails
 * with an error that names the field. unbind clears the fields and can be called only once.
 */
package apploading.android.app.screens.template.type.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateQuestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private TemplateQuestionViewHolder target;

    @UiThread
    public TemplateQuestionViewHolder_ViewBinding(TemplateQuestionViewHolder target, View source) {
        this.target = target;

        // The quoted field description is only used in the error message when the lookup fails.
        target.background = Utils.findRequiredViewAsType(source, R.id.question_background, "field 'background'", LinearLayout.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'container'", FrameLayout.class);
        target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.question_holder_section_title, "field 'sectionTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.question_holder_header, "field 'header'", LinearLayout.class);
        // The colour bars are looked up as plain View, so no class check is done for them.
        target.viewColorBarLeft = Utils.findRequiredView(source, R.id.view_color_bar_left, "field 'viewColorBarLeft'");
        target.viewColorBarRight = Utils.findRequiredView(source, R.id.view_color_bar_right, "field 'viewColorBarRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateQuestionViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the holder is no longer
        // tracked even if clearing stops partway.
        this.target = null;

        target.background = null;
        target.mainContainer = null;
        target.container = null;
        target.sectionTitle = null;
        target.header = null;
        target.viewColorBarLeft = null;
        target.viewColorBarRight = null;
    }
}
