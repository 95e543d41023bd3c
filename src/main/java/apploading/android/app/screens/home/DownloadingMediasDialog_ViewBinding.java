/*
 * Butter Knife binding that sets the dialog's rootContainer field from a view tree and clears it
 * on unbind.
 */
package apploading.android.app.screens.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import apploading.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadingMediasDialog_ViewBinding implements Unbinder {
    private DownloadingMediasDialog target;

    @UiThread
    public DownloadingMediasDialog_ViewBinding(DownloadingMediasDialog target) {
        // With no source given, it searches the dialog window's decor view, which holds the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadingMediasDialog_ViewBinding(DownloadingMediasDialog target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a ViewGroup.
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.dialog_permissions_root_content, "field 'rootContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadingMediasDialog target = this.target;
        // unbind can run only once. A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootContainer = null;
    }
}
