/*
 * Lists the screen operations a presenter can invoke on the calendar screen; CalendarFragment
 * implements them.
 */
package apploading.android.app.screens.home.calendar;

import apploading.android.base.mvp.BaseView;
import apploading.domain.form.FormItem;
import apploading.domain.template.Template;

import java.util.List;

public interface CalendarView extends BaseView {
	void initDashboardMessage();
	void initView();
	void loadData(List<FormItem> formItems);
	void showRefreshLoading();
	void showAlertDialog(String message);
	void showError(String message);
	void hideRefreshLoading();
	void showDownloadingMediasScreen();
	void hideDownloadingMediasScreen();
	void showPermissionDeniedAlert();
	void showStartTemplateError();
	/**
	 * Carries the form id, item and template through the Wi-Fi prompt so that a confirmed download
	 * can continue with them.
	 */
	void showWifiWarningAlert(final String formId, final FormItem formItem, final Template template);
}
