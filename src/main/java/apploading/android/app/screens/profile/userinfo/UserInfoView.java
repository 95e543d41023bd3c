/*
 * Declares what the user info presenter calls on its screen: take the user, fill the form, show a
 * message.
 */
package apploading.android.app.screens.profile.userinfo;

import apploading.android.base.mvp.BaseView;
import apploading.domain.profile.UserResponse;

public interface UserInfoView extends BaseView {
    void initView();

    void showMessage(String message);

    void setUser(UserResponse userResponse);
}
