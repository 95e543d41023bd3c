/*
 * Connects QuestionRadioView's radioGroup field to the rg_question_radio view inside a source
 * view, after the base binding has set up the inherited fields. unbind sets the field to null.
 * Calling it twice throws IllegalStateException.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionRadioView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionRadioView target;

  @UiThread
  public QuestionRadioView_ViewBinding(QuestionRadioView target) {
    // The view itself serves as the source in which the view is looked up.
    this(target, target);
  }

  @UiThread
  public QuestionRadioView_ViewBinding(QuestionRadioView target, View source) {
    super(target, source);

    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_question_radio, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    QuestionRadioView target = this.target;
    // Clearing target makes a repeated unbind fail here instead of running the nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    super.unbind();
  }
}
