/*
 * Callbacks the finish presenter uses to set up and switch its screen.
 */
package apploading.android.app.screens.template.finishscreen;

import apploading.android.base.mvp.BaseView;

public interface TemplateFinishedView extends BaseView {

    void initView();

    void startWaitingSyncFinish();

}
