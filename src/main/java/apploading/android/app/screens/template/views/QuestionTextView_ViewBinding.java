/*
 * Connects QuestionTextView's txtResponse to the R.id.txt_question_text_response EditText after
 * the base binding runs, and clears it on unbind.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionTextView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionTextView target;

  @UiThread
  public QuestionTextView_ViewBinding(QuestionTextView target) {
    this(target, target);
  }

  @UiThread
  public QuestionTextView_ViewBinding(QuestionTextView target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the view is missing or is not an EditText.
    target.txtResponse = Utils.findRequiredViewAsType(source, R.id.txt_question_text_response, "field 'txtResponse'", EditText.class);
  }

  @Override
  public void unbind() {
    QuestionTextView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtResponse = null;

    super.unbind();
  }
}
