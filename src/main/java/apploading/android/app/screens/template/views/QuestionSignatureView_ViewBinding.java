/*
 * Connects QuestionSignatureView's signatureInputView and undoView fields to the sig_input_view
 * SignaturePad and the sig_action_undo ImageView in a source view, after the base binding has run.
 * unbind sets both fields to null and hands off to the base unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

import com.williamww.silkysignature.views.SignaturePad;

public class QuestionSignatureView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionSignatureView target;

  @UiThread
  public QuestionSignatureView_ViewBinding(QuestionSignatureView target) {
    // The view itself is the source in which both views are looked up.
    this(target, target);
  }

  @UiThread
  public QuestionSignatureView_ViewBinding(QuestionSignatureView target, View source) {
    super(target, source);

    this.target = target;

    target.signatureInputView = Utils.findRequiredViewAsType(source, R.id.sig_input_view, "field 'signatureInputView'", SignaturePad.class);
    // findRequiredViewAsType fails at once if either id is missing from the inflated layout or has
    // another type.
    target.undoView = Utils.findRequiredViewAsType(source, R.id.sig_action_undo, "field 'undoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionSignatureView target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureInputView = null;
    target.undoView = null;

    super.unbind();
  }
}
