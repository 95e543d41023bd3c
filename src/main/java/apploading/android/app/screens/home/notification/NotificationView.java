package apploading.android.app.screens.home.notification;

import apploading.android.base.mvp.BaseView;

/**
 * View for notification fragment.
 */
public interface NotificationView extends BaseView {

}
