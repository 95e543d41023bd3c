/*
 * Callbacks the recovery presenter uses to set up the screen, read or prefill the e-mail, and
 * report results.
 */
package apploading.android.app.screens.welcome.recovery;

import apploading.android.base.mvp.BaseView;

public interface RecoverView extends BaseView {

    void initRecoverFragment();
    void showErrorMsg(String errorMsg);
    void makeAlert(String title, String message, boolean goBack);

    String getEmail();

    void setEmail(String email);

    void recoveryOk();
}
