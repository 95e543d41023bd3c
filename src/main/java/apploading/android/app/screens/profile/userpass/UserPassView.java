/*
 * Callbacks the presenter uses: initView after load, showMessage for outcomes.
 */
package apploading.android.app.screens.profile.userpass;

import apploading.android.base.mvp.BaseView;

public interface UserPassView extends BaseView {
    void initView ();
    void showMessage(String message);
}
