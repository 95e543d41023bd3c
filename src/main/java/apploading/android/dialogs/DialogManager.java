/*
 * Builds and shows a material-style dialog over a given activity, with an accent-coloured title, a
 * message and up to two buttons that report back through a DialogCallback. The shorter overload
 * passes no negative text, so only a positive button can appear.
 */
package apploading.android.dialogs;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import apploading.android.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

public class DialogManager {

    @Inject
    public DialogManager() {

    }

    public void showDialog(Activity activity, String title, String message, String okText, DialogCallback callback) {
        showDialog(activity, title, message, okText, null, callback);
    }

    public void showDialog(Activity activity, String title, String message, String positiveBtnText, String negativeBtnText, final DialogCallback dialogCallback) {
        // A null activity makes the call a silent no-op, and the caller never gets a callback.
        if(activity == null) return;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .titleColorRes(R.color.colorAccent)
                .cancelable(true)
                .title(title)
                .content(message);

        // A button is only added when its text is non-empty. With both texts empty the dialog has
        // no buttons and can only be cancelled, which invokes neither callback method.
        if (!TextUtils.isEmpty(positiveBtnText)) {
            builder.positiveText(positiveBtnText);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The callback is optional. The dialog is dismissed after the callback runs,
                    // whether or not a callback was given.
                    if (dialogCallback != null) {
                        dialogCallback.onPositiveButtonPressed();
                    }

                    if(dialog != null) {
                        dialog.dismiss();
                    }

                }
            });
        }

        if (!TextUtils.isEmpty(negativeBtnText)) {
            builder.negativeText(negativeBtnText);
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (dialogCallback != null) {
                        dialogCallback.onCancelButtonPressed();
                    }
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        builder.show();

    }
}
