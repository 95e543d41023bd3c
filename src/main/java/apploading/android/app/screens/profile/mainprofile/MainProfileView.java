/*
 * Declares what the main profile presenter can ask its screen to do: set itself up, show user data
 * and images from external or local paths, and raise logout, notification settings and
 * account-related alerts and messages.
 */
package apploading.android.app.screens.profile.mainprofile;

import apploading.android.base.mvp.BaseView;
import apploading.domain.profile.UserResponse;

public interface MainProfileView extends BaseView {
    void initView();

    void printUserData();

    void showLogoutAlert();

    void showNotificationsSettingsAlert();

    void setUser(UserResponse userResponse);

    void updateImageWithExternalPath(String mCurrentImagePath);

    void updateImageWithLocalPath(String imageWithLocalPath);

    void showMessage(String message);

    void showLogoutAlertStartedReports();

    void showRevokeFitbitAlert();

    void showFitbitMessage();
}
