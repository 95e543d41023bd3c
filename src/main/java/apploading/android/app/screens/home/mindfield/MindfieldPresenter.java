/*
 * Presenter for the mindfield screen: loading only checks that a view is attached, and dropping
 * the view does nothing.
 */
package apploading.android.app.screens.home.mindfield;

import apploading.android.base.mvp.Presenter;

import javax.inject.Inject;

public class MindfieldPresenter extends Presenter<MindfieldView, Void> {

    @Inject
    public MindfieldPresenter() {}

    @Override
    public void onLoad(Void args) {

        if (getView() == null) {
            throw new RuntimeException("null view");
        }
    }

    @Override
    public void onDroppingView() {}
}
