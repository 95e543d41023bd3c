/*
 * Screen callbacks from the presenter: initView after loading, showSnackbarError for failures.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import apploading.android.base.mvp.BaseView;

public interface ChangePasswordView extends BaseView {
    void initView();
    void showSnackbarError(String message);
}
