/*
 * Connects LoginFragment's view fields to the views in an inflated layout and clears them again.
 * The constructor looks up each id in the given source view, checks its type and assigns it to the
 * matching package-private field. unbind sets every field back to null and forgets the target.
 */
package apploading.android.app.screens.welcome.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, and the quoted field name appears
    // in that error.
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", EditText.class);
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btn_gotorecover, "field 'btnRecover'", TextView.class);
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txt_register_option, "field 'txtRegister'", TextView.class);
    target.btnCreateAccount = Utils.findRequiredViewAsType(source, R.id.txt_gotosingin, "field 'btnCreateAccount'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.btnTermsConditions = Utils.findRequiredViewAsType(source, R.id.chck_terms_conditions, "field 'btnTermsConditions'", CheckBox.class);
    target.txtCheckTermsConditions = Utils.findRequiredViewAsType(source, R.id.txt_check_terms_conditions, "field 'txtCheckTermsConditions'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing the target first makes a second unbind fail with this exception instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so its listeners and getters must not run
    // until it is bound again.
    target.txtUser = null;
    target.txtPassword = null;
    target.btnRecover = null;
    target.txtRegister = null;
    target.btnCreateAccount = null;
    target.btnLogin = null;
    target.btnTermsConditions = null;
    target.txtCheckTermsConditions = null;
    target.txtContact = null;
  }
}
