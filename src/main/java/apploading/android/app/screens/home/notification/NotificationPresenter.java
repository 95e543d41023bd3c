/*
 * Presenter for the notification page: loading only checks that a view is attached, and releasing
 * the view does nothing.
 */
package apploading.android.app.screens.home.notification;

import apploading.android.base.mvp.Presenter;

import javax.inject.Inject;

public class NotificationPresenter extends Presenter<NotificationView, Void> {

    @Inject
    public NotificationPresenter() {

    }

    @Override
    public void onLoad(Void param) {
        NotificationView view = getView();
        if (view == null) {
            throw new RuntimeException("null view");
        }
    }

    @Override
    public void onDroppingView() {
        //ignored
    }
}
