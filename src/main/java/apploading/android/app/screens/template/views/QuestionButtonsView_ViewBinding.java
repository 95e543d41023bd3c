/*
 * Extends the base binding to also fill the buttons view's own container field. super binds the
 * base fields first. unbind clears this field, then delegates so the base fields are cleared too.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionButtonsView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionButtonsView target;

  @UiThread
  public QuestionButtonsView_ViewBinding(QuestionButtonsView target) {
    this(target, target);
  }

  @UiThread
  public QuestionButtonsView_ViewBinding(QuestionButtonsView target, View source) {
    super(target, source);

    this.target = target;

    // Because target is typed QuestionButtonsView, this sets the subclass's container, not the
    // shadowed base field.
    target.container = Utils.findRequiredViewAsType(source, R.id.question_buttons_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionButtonsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
