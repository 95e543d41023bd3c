/*
 * Binds the dialog's root container and close icon by id and releases them again on unbind. The
 * views come from the window's decor view unless another source view is given.
 */
package apploading.android.app.api.error.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullScreenDialog_ViewBinding implements Unbinder {
  private FullScreenDialog target;

  @UiThread
  public FullScreenDialog_ViewBinding(FullScreenDialog target) {
    // The one-argument form reads the dialog's window, which exists once the Dialog constructor
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenDialog_ViewBinding(FullScreenDialog target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.dialog_root_content, "field 'rootContainer'", ViewGroup.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'closeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenDialog target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
    target.closeView = null;
  }
}
