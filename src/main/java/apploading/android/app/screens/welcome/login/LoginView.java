/*
 * Contract the login presenter uses to read typed credentials, show errors and set up the screen.
 */
package apploading.android.app.screens.welcome.login;

import apploading.android.base.mvp.BaseView;

public interface LoginView extends BaseView {

    String getUsername();
    String getPassword();


    void showErrorMessage(String message);

    void initLoginFragment();
}
