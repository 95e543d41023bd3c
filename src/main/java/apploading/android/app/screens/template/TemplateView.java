/*
 * Callbacks the presenter uses to set up the form screen, switch the layout buttons, show warnings
 * and errors, and read the elapsed time and screening mode.
 */
package apploading.android.app.screens.template;

import apploading.android.base.mvp.BaseView;

public interface TemplateView extends BaseView {
    void initView();
    void initToolbar();
    void initHeader();
    void showError(String error);
    void setHorizontalBtnOn();
    void setVerticalBtnOn();
    long getElapsedTime();
    void showExitWarning();
    void hideToolbarButtons();
    boolean isScreening();
    void showUnableToStartReportMessage();
}
