/*
 * A progress dialog showing the progress_dialog_background layout with no title, no dimming behind
 * it, and no way to cancel by back press or outside touch. create instead builds a plain
 * AlertDialog around the same layout.
 */
package apploading.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import apploading.android.R;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomDialogStyle);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.progress_dialog_background);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static AlertDialog create(Context context) {
        return new AlertDialog.Builder(context)
                .setView(R.layout.progress_dialog_background)
                .create();
    }
}
