/*
 * Callback the welcome presenter uses once its view is attached.
 */
package apploading.android.app.screens.welcome;

import apploading.android.base.mvp.BaseView;

public interface WelcomeView extends BaseView {

    void initWelcomeView();

}
