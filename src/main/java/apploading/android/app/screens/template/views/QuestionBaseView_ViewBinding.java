/*
 * Binds the header views of a QuestionBaseView by finding each id under a source view and
 * assigning the result to the target's fields. Every lookup is required and typed, so a missing id
 * or a view of the wrong class fails in the constructor, and the quoted field name appears in the
 * error. unbind drops the target reference first, so a second call throws, and then nulls every
 * bound field. Subclass bindings call this constructor first and then fill their own fields.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionBaseView_ViewBinding implements Unbinder {
  private QuestionBaseView target;

  @UiThread
  public QuestionBaseView_ViewBinding(QuestionBaseView target) {
    // Uses the target itself as the root to search, which works because QuestionBaseView inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public QuestionBaseView_ViewBinding(QuestionBaseView target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_question_text_title, "field 'title'", TextView.class);
    target.headerSeparatorView = Utils.findRequiredViewAsType(source, R.id.question_title_separator, "field 'headerSeparatorView'", LinearLayout.class);
    target.headerExplainTitle = Utils.findRequiredViewAsType(source, R.id.txt_question_explain_title, "field 'headerExplainTitle'", TextView.class);
    target.headerMediaHolder = Utils.findRequiredViewAsType(source, R.id.header_media_holder, "field 'headerMediaHolder'", LinearLayout.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.question_header_textview, "field 'headerTextView'", HtmlTextView.class);
    target.mandatoryView = Utils.findRequiredViewAsType(source, R.id.mandatory_label, "field 'mandatoryView'", TextView.class);
    target.smartView = Utils.findRequiredViewAsType(source, R.id.smart_label, "field 'smartView'", TextView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_label, "field 'mediaView'", TextView.class);
    target.txtQuestionCounter = Utils.findRequiredViewAsType(source, R.id.initial_question_title, "field 'txtQuestionCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBaseView target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.headerSeparatorView = null;
    target.headerExplainTitle = null;
    target.headerMediaHolder = null;
    target.headerTextView = null;
    target.mandatoryView = null;
    target.smartView = null;
    target.mediaView = null;
    target.txtQuestionCounter = null;
  }
}
