/*
 * View contract for the guide screen, adding the pager setup call.
 */
package apploading.android.app.screens.notificationsguide;

import apploading.android.base.mvp.BaseView;

/**
 * View for notificationsguide activity.
 */
public interface NotificationsGuideView extends BaseView {

    void initViewPager();

}
