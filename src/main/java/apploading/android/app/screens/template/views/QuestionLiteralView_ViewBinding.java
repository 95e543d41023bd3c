/*
 * Looks up the literal question's HTML text view by id in the given root and stores it in the
 * view's field, after the base binding runs; a missing or mistyped view fails at lookup. unbind
 * clears the field, then the base fields, and throws on a second call.
 */
package apploading.android.app.screens.template.views;

import android.view.View;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionLiteralView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionLiteralView target;

  @UiThread
  public QuestionLiteralView_ViewBinding(QuestionLiteralView target) {
    // Uses the view as its own search root.
    this(target, target);
  }

  @UiThread
  public QuestionLiteralView_ViewBinding(QuestionLiteralView target, View source) {
    super(target, source);

    this.target = target;

    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_literal_question_description, "field 'txtDescription'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    QuestionLiteralView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription = null;

    super.unbind();
  }
}
