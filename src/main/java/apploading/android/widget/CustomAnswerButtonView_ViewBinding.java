/*
 * Looks up the answer button by id in a source view and stores it in the view's field; unbind
 * nulls the field and drops the target, so calling it twice throws.
 */
package apploading.android.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomAnswerButtonView_ViewBinding implements Unbinder {
  private CustomAnswerButtonView target;

  @UiThread
  public CustomAnswerButtonView_ViewBinding(CustomAnswerButtonView target) {
    // One argument means the view is searched within itself.
    this(target, target);
  }

  @UiThread
  public CustomAnswerButtonView_ViewBinding(CustomAnswerButtonView target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.btn_custom_answer_btn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAnswerButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
