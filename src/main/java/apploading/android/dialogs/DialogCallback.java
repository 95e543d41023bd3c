package apploading.android.dialogs;

/**
 * Receives the button a DialogManager dialog was closed with.
 */
public interface DialogCallback {

    void onPositiveButtonPressed();

    void onCancelButtonPressed();
}
