/*
 * Finds the required LinearLayout that holds the checkboxes and stores it in the view's field,
 * after the base binding. unbind nulls the field, then the base fields, and throws if the binding
 * was already cleared.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionMultiCheckView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionMultiCheckView target;

  @UiThread
  public QuestionMultiCheckView_ViewBinding(QuestionMultiCheckView target) {
    // The view is its own root for the id lookup.
    this(target, target);
  }

  @UiThread
  public QuestionMultiCheckView_ViewBinding(QuestionMultiCheckView target, View source) {
    super(target, source);

    this.target = target;

    target.checkboxHolder = Utils.findRequiredViewAsType(source, R.id.question_selector_checkbox_holder, "field 'checkboxHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionMultiCheckView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxHolder = null;

    super.unbind();
  }
}
