/*
 * Shows a long-duration Snackbar with a message and an action label, for use through dependency
 * injection.
 */
package apploading.android.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class SnackbarManager {

    @Inject
    public SnackbarManager() {

    }

    public void showMessage(View view, String message, String linkText) {
        // The action listener does nothing, so tapping linkText only dismisses the bar as Snackbar
        // does by default.
        Snackbar mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(linkText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //nothing to do
            }
        });
        mSnackbar.show();
    }
}
