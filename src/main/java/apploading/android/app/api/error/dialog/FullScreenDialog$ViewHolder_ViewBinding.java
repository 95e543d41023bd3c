/*
 * Binds and releases the view fields of FullScreenDialog.ViewHolder against a layout view. The
 * constructor looks up each of the eight views by id, and unbind nulls them again.
 */
package apploading.android.app.api.error.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullScreenDialog$ViewHolder_ViewBinding implements Unbinder {
  private FullScreenDialog.ViewHolder target;

  @UiThread
  public FullScreenDialog$ViewHolder_ViewBinding(FullScreenDialog.ViewHolder target, View source) {
    // target is kept only so unbind can reach the same holder later.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when an id is missing from source or the view
    // has a different type, so the view passed in must contain all eight of these views.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.img_ic_dialog, "field 'iconView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title_view, "field 'titleTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.dialog_info_view, "field 'infoTextView'", TextView.class);
    target.dialogEdittextInput = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_input, "field 'dialogEdittextInput'", EditText.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.dialog_button, "field 'buttonView'", Button.class);
    target.dialogMainContent = Utils.findRequiredViewAsType(source, R.id.dialog_main_content, "field 'dialogMainContent'", LinearLayout.class);
    target.termsLabel = Utils.findRequiredViewAsType(source, R.id.dialog_terms_label, "field 'termsLabel'", TextView.class);
    target.termsContainer = Utils.findRequiredViewAsType(source, R.id.dialog_terms_container, "field 'termsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenDialog.ViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleTextView = null;
    target.infoTextView = null;
    target.dialogEdittextInput = null;
    target.buttonView = null;
    target.dialogMainContent = null;
    target.termsLabel = null;
    target.termsContainer = null;
  }
}
