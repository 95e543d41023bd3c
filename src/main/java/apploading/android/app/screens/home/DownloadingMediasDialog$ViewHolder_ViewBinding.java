/*
 * Butter Knife binding that fills the three view fields of the dialog's ViewHolder from a source
 * view and clears them again on unbind.
 */
package apploading.android.app.screens.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadingMediasDialog$ViewHolder_ViewBinding implements Unbinder {
    private DownloadingMediasDialog.ViewHolder target;

    @UiThread
    public DownloadingMediasDialog$ViewHolder_ViewBinding(DownloadingMediasDialog.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has a
        // different type. The quoted field name is used in that error message.
        target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txt_icon_dialog_permission, "field 'txtIcon'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content_dialog, "field 'txtContent'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadingMediasDialog.ViewHolder target = this.target;
        // The target is cleared on the first unbind, so a second unbind throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtIcon = null;
        target.txtContent = null;
        target.progressBar = null;
    }
}
