/*
 * Finds the icon text, the deny and accept controls and the content text inside a given view,
 * assigns them to a PermissionsDialog.ViewHolder, and clears all four again on unbind.
 */
package apploading.android.app.screens.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PermissionsDialog$ViewHolder_ViewBinding implements Unbinder {
  private PermissionsDialog.ViewHolder target;

  @UiThread
  public PermissionsDialog$ViewHolder_ViewBinding(PermissionsDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon_dialog_permission, "field 'txtIcon'", TextView.class);
    // The deny control is looked up as a TextView while accept must be a Button, matching the
    // holder's field types.
    target.btnDeny = Utils.findRequiredViewAsType(source, R.id.btn_dialog_deny, "field 'btnDeny'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_dialog_accept, "field 'btnAccept'", Button.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content_dialog, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.txtIcon = null;
    target.btnDeny = null;
    target.btnAccept = null;
    target.txtContent = null;
  }
}
