/*
 * Drives the welcome screen: onLoad takes the attached view and asks it to build itself, and the
 * other methods forward navigation to ScreenDirector. takeView must come before onLoad, as
 * WelcomeActivity.initPresenter does, or onLoad throws.
 */
package apploading.android.app.screens.welcome;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;

import javax.inject.Inject;

public class WelcomePresenter extends Presenter<WelcomeView, Void> {

    private WelcomeView view;
    private ScreenDirector screenDirector;

    @Inject
    public WelcomePresenter(ScreenDirector screenDirector) {
        this.screenDirector = screenDirector;
    }


    @Override
    public void onLoad(Void data) {
        view = this.getView();
        if (view == null)
            throw new RuntimeException("null view");
        view.initWelcomeView();
    }

    public void addLoginFragment() {
        screenDirector.addLoginFragment();
    }

    @Override
    public void onDroppingView() {

    }

    /**
     * Acts only when the intent carries a non-empty data string. The access_token and email query
     * parameters are passed on as read, and either one is null when it is absent from the URI.
     */
    public void manageIntent(Intent intent) {
        if (!TextUtils.isEmpty(intent.getDataString())) {
            Uri data = intent.getData();
            screenDirector.addChangePasswordFragment(data.getQueryParameter("access_token"), data.getQueryParameter("email"));
        }
    }
}
