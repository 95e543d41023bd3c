/*
 * Home screen with three bottom tabs backed by a view pager, a custom toolbar and a repeating
 * calendar sync. onCreate builds and injects the Dagger component, binds the views and hands the
 * activity to HomePresenter as its HomeView. The tab, toolbar, progress and error methods are the
 * surface the presenter works through. While the activity runs, a Handler posts EventSyncCalendar
 * every two minutes when there is an internet connection. The event bus is registered only between
 * onStart and onStop, so the error and push-alert events are handled only in that window.
 */
package apploading.android.app.screens.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import apploading.android.R;
import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.di.ActivityComponent;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.event.EventPushAlertDialog;
import apploading.android.app.event.EventSyncCalendar;
import apploading.android.app.event.EventTemplateError;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.viewpager.HomeViewPagerAdapter;
import apploading.android.app.sync.service.ConnectivityChangeReceiver;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.AlertUtils;
import apploading.android.utils.ConnectionManager;
import apploading.android.utils.DebouncedOnClickListener;
import apploading.android.widget.CustomProgressDialog;
import apploading.android.widget.CustomToolbarView;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HomeActivity extends AppCompatActivity implements HomeView {

    /**
     * These values match the order in which addMenuItems adds the tabs, so a position is both a
     * tab index and a pager page.
     */
    public static final int MENU_CALENDAR_POSITION = 0;
    public static final int MENU_MINDFIELD_POSITION = 1;
    public static final int MENU_NOTIFICATIONS_POSITION = 2;

    /**
     * Static, so every HomeActivity shares the same receiver object. It is registered in onCreate
     * and unregistered in onDestroy, so each instance pairs the two calls.
     */
    private static final BroadcastReceiver connectivityChangeReceiver = new ConnectivityChangeReceiver();
    /**
     * 2 minutes, or 120,000 ms, between sync ticks.
     */
    private static final long SYNC_CALENDAR_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    public ActivityComponent getComponent() {
        return component;
    }

    private ActivityComponent component;

    @Inject
    ScreenDirector screenDirector;

    @Inject
    HomePresenter presenter;

    @Inject
    LiteralsDatasource literalsDatasource;

    @Inject
    AppEventManager appEventManager;

    @Inject
    ActivityContextOwner activityContextOwner;

    @BindView(R.id.custom_toolbar)
    CustomToolbarView customToolbar;

    @BindView(R.id.home_menu_navigation_view_pager)
    AHBottomNavigationViewPager viewPager;

    @BindView(R.id.home_menu_navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.home_toolbar_navigation_app_bar_layout)
    AppBarLayout appBarLayout;

    private HomeViewPagerAdapter adapter;

    private Fragment currentFragment;
    private CustomProgressDialog customProgressDialog;
    private Handler handler;
    private Runnable runnable;
    private ConnectionManager connectionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Each activity builds its own component with a new AppModule. The injected fields are
        // null until inject runs, so it must come before activityContextOwner and the presenter
        // are used.
        component = DaggerActivityComponent.builder().appModule(new AppModule(getApplication())).build();
        component.inject(this);
        activityContextOwner.attach(this);
        // Views are bound before initPresenter, so any HomeView call made during takeView or
        // onLoad finds them set.
        ButterKnife.bind(this);
        initPresenter();
        registerConnectivityChangeReceiver();
        bottomNavigation.setVisibility(View.GONE);
        // Created before the timer starts. The runnable reads it on its first tick, two minutes
        // later.
        connectionManager = new ConnectionManager(this);
        initScheduleSyncTimer();

    }

    private void initScheduleSyncTimer() {
        // A chain started earlier (by onCreate, or by a resume without a stop) is ended first, so
        // only one runs.
        stopScheduleSyncTimer();
        // new Handler() uses the current thread's looper, which is the main thread in these
        // lifecycle callbacks, so the runnable runs on the UI thread.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                if (connectionManager.hasInternetConnection()) {
                    EventBus.getDefault().post(new EventSyncCalendar());
                }
                // stopScheduleSyncTimer sets handler to null, so a tick already running at that
                // moment does not schedule the next one.
                if (handler != null) {
                    handler.postDelayed(this, SYNC_CALENDAR_INTERVAL);
                }
            }
        };
        // The first tick is delayed, not immediate. For example, if the timer starts at 0, syncs
        // run at 2, 4, 6 minutes and so on, while online.
        handler.postDelayed(runnable, SYNC_CALENDAR_INTERVAL);
    }

    private void registerConnectivityChangeReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangeReceiver, filter);
        Timber.d("Registered connectivity change receiver");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // When exactly one back-stack entry is left, the activity finishes instead of popping it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the two-minute countdown from zero. The first resume after onCreate
        // replaces the chain that onCreate started.
        initScheduleSyncTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sync ticks and event delivery while the activity is not visible.
        stopScheduleSyncTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerConnectivityChangeReceiver in onCreate.
        unregisterReceiver(connectivityChangeReceiver);
        Timber.d("Unregistered connectivity change receiver");
        if (presenter != null) {
            presenter.dropView(this);
        }
        // Usually nothing is left to stop here, since onStop has already cleared the handler.
        stopScheduleSyncTimer();
    }

    @Override
    public void initBottomNavigation() {
        addMenuItems();
        customizeBottomNavigation();

        // Re-selecting the current tab does nothing. Otherwise the pager switches without
        // animation. If no fragment is known yet, the presenter is not told; otherwise
        // currentFragment is refreshed and presenter.onTabSelected runs. Returning true accepts
        // the selection.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                if (currentFragment == null) {
                    currentFragment = adapter.getCurrentFragment();
                }

                if (wasSelected) {
                    return true;
                }

                viewPager.setCurrentItem(position, false);

                if (currentFragment == null) {
                    return true;
                }

                currentFragment = adapter.getCurrentFragment();

                presenter.onTabSelected(position);

                return true;
            }
        });

        // A limit of 3 with three pages keeps every tab's page alive when it is off screen.
        viewPager.setOffscreenPageLimit(3);

        // The listener above reads adapter only when it fires, so the adapter can be created after
        // the listener is set.
        adapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        currentFragment = adapter.getCurrentFragment();

        bottomNavigation.setCurrentItem(MENU_CALENDAR_POSITION);
        // The presenter is told about the first tab directly, not through the listener.
        presenter.onTabSelected(MENU_CALENDAR_POSITION);
    }

    @Override
    public void selectTab(int tabIndex) {
        bottomNavigation.setCurrentItem(tabIndex);
    }

    private void addMenuItems() {
        Literals literals = literalsDatasource.load();
        // Tab titles come from the literals, and each image is a drawable, in the same order as
        // the MENU_*_POSITION constants.
        AHBottomNavigationItem menuCalendarItem = new AHBottomNavigationItem(literals.menuCalendar, R.drawable.tab1);
        AHBottomNavigationItem menuMindfieldItem = new AHBottomNavigationItem(literals.menuMindfield, R.drawable.tab2);
        AHBottomNavigationItem menuNotificationItem = new AHBottomNavigationItem(literals.menuNotification, R.drawable.tab3);

        bottomNavigation.addItem(menuCalendarItem);
        bottomNavigation.addItem(menuMindfieldItem);
        bottomNavigation.addItem(menuNotificationItem);
    }

    private void customizeBottomNavigation() {
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryText));
        bottomNavigation.setBehaviorTranslationEnabled(true);
        bottomNavigation.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBackgroundColor));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        bottomNavigation.setForceTint(false);
        // Titles are always hidden, so the tabs show only their icons.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        bottomNavigation.setColored(false);
    }

    private void stopScheduleSyncTimer() {
        if (handler != null) {
            // removeCallbacks drops a pending tick, and setting handler to null stops a running
            // tick from posting again.
            handler.removeCallbacks(runnable);
        }
        handler = null;
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
        // Created on first use and reused after that.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this);
        }
        customProgressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        customProgressDialog.hide();
    }

    @Override
    public void updateTitle(String title) {
        customToolbar.getTitle().setText(title);
    }

    @Override
    public void initToolbar() {
        customToolbar.getRightIcon().setText(R.string.fc_sync);
        customToolbar.getLeftIcon().setText(R.string.fc_people);

        customToolbar.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a sync at once, without the connectivity check the timer makes.
                EventBus.getDefault().post(new EventSyncCalendar());
            }
        });

        // Debounced, so repeated quick taps do not each reach the presenter.
        customToolbar.getLeftIcon().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.toolbarLeftIconClick();
            }
        });
    }

    @Override
    public void updateToolbar(int position) {
        // Positions 1 and 2 hide the right sync icon; any other value shows it in the accent color.
        switch (position) {
            case MENU_MINDFIELD_POSITION:
                customToolbar.getRightIcon().setVisibility(View.GONE);
                break;
            case MENU_NOTIFICATIONS_POSITION:
                customToolbar.getRightIcon().setVisibility(View.GONE);
                break;
            default:
                customToolbar.getRightIcon().setVisibility(View.VISIBLE);
                customToolbar.getRightIcon().setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    @Override
    public void showError() {
        Snackbar snackbar = Snackbar
                .make(customToolbar, literalsDatasource.load().errorDefault, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.primaryDarkGray));
        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(getResources().getColor(R.color.primaryWhite));
        // The action only dismisses the snackbar.
        snackbar.setAction("Ok", v -> {
            snackbar.dismiss();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.primaryWhite));
        snackbar.show();
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTemplateError eventTemplateError) {
        presenter.onEventError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPushAlertDialog eventPushAlertDialog) {
        // The push's title and description are passed on to AlertUtils together with the analytics
        // manager.
        AlertUtils.createAlertFromPush(this, appEventManager, eventPushAlertDialog.getTitle(), eventPushAlertDialog.getDescription());
    }

}
