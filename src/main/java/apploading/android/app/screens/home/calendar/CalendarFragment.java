/*
 * Shows the calendar screen: a calendar widget, three header texts from the literals store and a
 * swipe-to-refresh list of form items. It acts as the view for CalendarPresenter. Creating the
 * view inflates the layout once, injects dependencies through HomeActivity's component, binds
 * views and arguments, then attaches itself to the presenter and calls onLoad. After that the
 * presenter drives the screen through the CalendarView callbacks. User taps, swipe refreshes and
 * EventBus events are passed back to the presenter, and both the presenter link and the EventBus
 * registration are released in onDestroy.
 */
package apploading.android.app.screens.home.calendar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apploading.android.R;
import apploading.android.app.event.EventLocalFormDeleted;
import apploading.android.app.event.EventOpenTemplate;
import apploading.android.app.event.EventSyncCalendar;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.DownloadingMediasDialog;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.home.calendar.adapter.CalendarAdapter;
import apploading.android.dialogs.DialogCallback;
import apploading.android.dialogs.DialogManager;
import apploading.android.widget.CustomCalendarView;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;
import apploading.domain.form.FormItem;
import apploading.domain.template.Template;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends Fragment implements CalendarView {

	@Inject CalendarPresenter presenter;
	@Inject CustomProgressDialog progressDialog;
	@Inject LiteralsDatasource literalsDatasource;
	@Inject DialogManager dialogManager;
	@BindView(R.id.calendar_view) CustomCalendarView calendarView;
	@BindView(R.id.txt_calendar_title) TextView txtCalendarTitle;
	@BindView(R.id.txt_calendar_description) TextView txtCalendarDescription;
	@BindView(R.id.txt_calendar_title2) TextView txtCalendarTitle2;
	@BindView(R.id.calendar_item_list) SuperRecyclerView calendarItemList;
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Optional arguments copied from the fragment's Bundle during onCreateView; when a key is
	 * absent the field keeps null or false.
	 */
	@AutoBundleField(required = false) String formId;
	@AutoBundleField(required = false) boolean isExpired;

	private CalendarAdapter myAdapter;
	private DownloadingMediasDialog downloadingMediasDialog;
	/**
	 * Cached root view; once it is set, onCreateView returns it, so injection, binding and
	 * presenter setup run only once per fragment instance.
	 */
	private View view;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Returning the cached view when the framework asks for it again skips a second injection
		// and a second takeView/onLoad on the presenter.
		if(view != null)
			return view;

		this.view = inflater.inflate(R.layout.fragment_home_calendar, container, false);
		((HomeActivity)getActivity()).getComponent().inject(this);
		ButterKnife.bind(this, view);
		// Fills formId and isExpired from getArguments() through CalendarFragmentAutoBundle; with
		// no arguments set, nothing changes.
		AutoBundle.bind(this);
		initPresenter();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the fragment becomes visible, but unregistering happens only in
		// onDestroy, so the check prevents a second register call, which EventBus rejects with an
		// exception.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Guarded because onDestroy can run on an instance whose onCreateView never injected the
		// presenter.
		if(presenter != null) {
			presenter.dropView(this);
		}

		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void initPresenter() {
		// Attaching before onLoad lets the presenter call back into this view while it loads; no
		// saved state is passed along.
		presenter.takeView(this);
		presenter.onLoad(null);
	}

	@Override
	public void showProgressBar() {
		progressDialog.show();
	}

	@Override
	public void hideProgressBar() {
		progressDialog.hide();
	}

	@Override
	public void initView() {
		calendarItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Tapping a row opens the form only when the presenter reports its template as downloaded;
		// otherwise the tap does nothing here.
		myAdapter = new CalendarAdapter(getContext(), Glide.with(this), new ArrayList<>(), formItem -> {
			if(presenter.isTemplateDownloaded(formItem))
				presenter.onFormItemPressed(formItem);
		}, literalsDatasource);
		swipeRefreshLayout.setOnRefreshListener(() -> presenter.onListDataRefresh());
		// The widget starts from the current date and time using German calendar rules, so weeks
		// start on Monday.
		calendarView.setUpCalendar(Calendar.getInstance(Locale.GERMANY));
	}

	@Override
	public void initDashboardMessage() {
		Literals literals = literalsDatasource.load();
		txtCalendarTitle.setText(literals.calendarTitle);
		txtCalendarDescription.setText(literals.calendarDescription);
		txtCalendarTitle2.setText(literals.calendarTitle2);
	}

	@Override
	public void loadData(List<FormItem> formItems) {
		// myAdapter is created in initView, so initView must have run before the first loadData or
		// this throws NullPointerException.
		myAdapter.setNewData(formItems);
		// The adapter is attached only on the first load; later loads only replace its data, and
		// passing true makes the list recycle any views it already holds.
		if(calendarItemList.getAdapter() == null) calendarItemList.swapAdapter(myAdapter, true);
	}

	@Override
	public void showRefreshLoading() {
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void showAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Not cancelable, so the dialog closes only through its Ok button.
		builder .setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void showError(String message) {
		// Snackbar.make needs a non-null view, so this must be called while the fragment's view
		// exists.
		Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void hideRefreshLoading() {
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showDownloadingMediasScreen() {
		// Each call builds a new dialog and overwrites the reference, so
		// hideDownloadingMediasScreen dismisses only the most recent one.
		downloadingMediasDialog = new DownloadingMediasDialog.Builder(getContext())
				.setup(literalsDatasource)
				.cancelable(false)
				.literals(literalsDatasource.load()).build();
		downloadingMediasDialog.show();
	}

	@Override
	public void hideDownloadingMediasScreen() {
		// Does nothing if the downloading screen was never shown.
		if(downloadingMediasDialog != null) downloadingMediasDialog.dismiss();
	}

	@Override
	public void showPermissionDeniedAlert() {
		Literals literals = literalsDatasource.load();
		// The positive button opens the app settings through the presenter; the cancel button only
		// closes the dialog.
		dialogManager.showDialog(getActivity(), literals.permissionsDeniedAlertTitle, literals.permissionsDeniedAlertMessage,
				literals.permissionsDeniedAlertSettings,
				getString(android.R.string.cancel),
				new DialogCallback() {
					@Override
					public void onPositiveButtonPressed() {
						presenter.openAppSettings();
					}

					@Override
					public void onCancelButtonPressed() {
					}
				});
	}

	@Override
	public void showStartTemplateError() {
		// Uses the cached root view and the default error literal, restyled with a dark
		// background, white text and an Ok action that dismisses it.
		Snackbar snackbar = Snackbar.make(view, literalsDatasource.load().errorDefault, Snackbar.LENGTH_SHORT);
		View sView = snackbar.getView();
		sView.setBackgroundColor(getResources().getColor(R.color.primaryDarkGray));
		TextView tv = sView.findViewById(R.id.snackbar_text);
		tv.setTextColor(getResources().getColor(R.color.primaryWhite));
		snackbar.setAction("Ok", v -> snackbar.dismiss());
		snackbar.setActionTextColor(getResources().getColor(R.color.primaryWhite));
		snackbar.show();
	}

	@Override
	public void showWifiWarningAlert(final String formId, final FormItem formItem, final Template template) {
		Literals literals = literalsDatasource.load();
		// Continuing passes the same formId, formItem and template to downloadRequiredMedias;
		// cancelling starts no download.
		dialogManager.showDialog(getActivity(), literals.wifiWarningTitle, literals.wifiWarningMessage,
				literals.quickguideContinueButton,
				getString(android.R.string.cancel),
				new DialogCallback() {
					@Override
					public void onPositiveButtonPressed() {
						presenter.downloadRequiredMedias(formId, formItem, template);
					}

					@Override
					public void onCancelButtonPressed() {
					}
				});
	}

	/////////////////////////////////////////////////////
	//////////////////// EVENT BUS //////////////////////
	/////////////////////////////////////////////////////

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventSyncCalendar event) {
		// All three subscribers run on the main thread, so the presenter work they trigger may
		// touch the UI; a calendar sync event causes the same refresh as a swipe.
		presenter.onListDataRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventOpenTemplate event) {
		// Only the event's form id reaches the presenter.
		presenter.onOpenTemplateReceived(event.getFormId());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventLocalFormDeleted event) {
		presenter.onLocalFormDeleted();
	}
}
