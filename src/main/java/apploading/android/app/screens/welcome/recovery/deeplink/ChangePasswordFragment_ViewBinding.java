/*
 * Looks up six views by id under a root view, assigns them to the fragment's fields, and clears
 * them again on unbind. The constructor fails through findRequiredViewAsType when an id is missing
 * or has the wrong type, and the field description it passes names the field in the error. unbind
 * works once per binding; a second call throws because target has already been cleared.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also records whether unbinding has already
   * happened.
   */
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtRecoveryTitle = Utils.findRequiredViewAsType(source, R.id.txt_recovery_title, "field 'txtRecoveryTitle'", TextView.class);
    target.txtRecoveryHelp = Utils.findRequiredViewAsType(source, R.id.txt_recovery_help, "field 'txtRecoveryHelp'", TextView.class);
    target.txtNewpass = Utils.findRequiredViewAsType(source, R.id.txt_newpass, "field 'txtNewpass'", EditText.class);
    target.txtRepeatNewPass = Utils.findRequiredViewAsType(source, R.id.txt_repeat_new_pass, "field 'txtRepeatNewPass'", EditText.class);
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btn_recover, "field 'btnRecover'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be freed while the fragment object itself stays
    // alive.
    target.imgLogo = null;
    target.txtRecoveryTitle = null;
    target.txtRecoveryHelp = null;
    target.txtNewpass = null;
    target.txtRepeatNewPass = null;
    target.btnRecover = null;
  }
}
