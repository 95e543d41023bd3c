/*
 * Connects QuestionYesNoView's two buttons to the R.id.btn_question_right and
 * R.id.btn_question_left views after the base binding, and clears both on unbind. The one-argument
 * constructor searches within the view itself.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionYesNoView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionYesNoView target;

  @UiThread
  public QuestionYesNoView_ViewBinding(QuestionYesNoView target) {
    this(target, target);
  }

  @UiThread
  public QuestionYesNoView_ViewBinding(QuestionYesNoView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if its view is missing or is not a Button.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_question_right, "field 'btnRight'", Button.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_question_left, "field 'btnLeft'", Button.class);
  }

  @Override
  public void unbind() {
    QuestionYesNoView target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.btnLeft = null;

    super.unbind();
  }
}
