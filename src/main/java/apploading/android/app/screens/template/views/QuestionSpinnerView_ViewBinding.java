/*
 * Connects QuestionSpinnerView's spinner field to the R.id.spinner view after the base binding
 * runs, and clears it on unbind.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionSpinnerView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionSpinnerView target;

  @UiThread
  public QuestionSpinnerView_ViewBinding(QuestionSpinnerView target) {
    // Uses the view itself as the root searched for the spinner.
    this(target, target);
  }

  @UiThread
  public QuestionSpinnerView_ViewBinding(QuestionSpinnerView target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the layout has no view with this id or it is not a Spinner.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    QuestionSpinnerView target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;

    super.unbind();
  }
}
