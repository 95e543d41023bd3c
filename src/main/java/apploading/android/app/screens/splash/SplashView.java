package apploading.android.app.screens.splash;

import apploading.android.base.mvp.BaseView;

public interface SplashView extends BaseView {

    /**
     * Goes on to the next screen once the given milliseconds have passed.
     */
    void addNextScreenDelay(int delayMillis);
}
