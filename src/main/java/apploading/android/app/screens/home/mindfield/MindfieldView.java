/*
 * View contract for the mindfield screen, adding nothing beyond BaseView.
 */
package apploading.android.app.screens.home.mindfield;

import apploading.android.base.mvp.BaseView;

public interface MindfieldView extends BaseView {}
