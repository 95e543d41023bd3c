/*
 * Operations HomePresenter calls on the home screen to set up and update its toolbar, tabs, title
 * and error display.
 */
package apploading.android.app.screens.home;

import apploading.android.base.mvp.BaseView;

public interface HomeView extends BaseView {

    void updateTitle(String title);

    void initToolbar();

    void initBottomNavigation();

    void selectTab(int tabIndex);

    void updateToolbar(int position);

    void showError();
}
