/*
 * Binds RecoverFragment's four view fields by id from the given root view, failing at once if a
 * required view is missing or has the wrong type; unbind clears them again.
 */
package apploading.android.app.screens.welcome.recovery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecoverFragment_ViewBinding implements Unbinder {
  private RecoverFragment target;

  @UiThread
  public RecoverFragment_ViewBinding(RecoverFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_recovery_title, "field 'txtTitle'", TextView.class);
    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txt_recovery_help, "field 'txtHelp'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", EditText.class);
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btn_recover, "field 'btnRecover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverFragment target = this.target;
    // Works only once: the target reference is cleared first, so a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtHelp = null;
    target.txtEmail = null;
    target.btnRecover = null;
  }
}
