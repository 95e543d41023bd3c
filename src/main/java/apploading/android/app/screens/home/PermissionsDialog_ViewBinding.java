/*
 * Finds the dialog's root container in its window, stores it on the dialog, and clears the
 * reference again on unbind.
 */
package apploading.android.app.screens.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PermissionsDialog_ViewBinding implements Unbinder {
  private PermissionsDialog target;

  @UiThread
  public PermissionsDialog_ViewBinding(PermissionsDialog target) {
    // Uses the window's decor view, so the dialog's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsDialog_ViewBinding(PermissionsDialog target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.dialog_permissions_root_content, "field 'rootContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind throw at the check above.
    this.target = null;

    target.rootContainer = null;
  }
}
