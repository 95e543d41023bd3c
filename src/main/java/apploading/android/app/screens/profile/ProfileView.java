/*
 * Callbacks ProfilePresenter invokes on its screen, beyond those inherited from BaseView.
 */
package apploading.android.app.screens.profile;

import apploading.android.base.mvp.BaseView;

public interface ProfileView extends BaseView {

    void initView();

    void showError(String error);

    void initToolbar();

    void updateToolbarTitle(String title);
}
