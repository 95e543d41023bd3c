/*
 * Shows a three-page guide to the app's notification, battery and data settings in a ViewPager
 * with skip and continue actions. onCreate injects fields, binds views and extras, and then starts
 * the presenter, whose onLoad calls back into initViewPager. Each page's button is routed to the
 * presenter, which opens the matching system settings screen.
 */
package apploading.android.app.screens.notificationsguide;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import apploading.android.R;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.zalnevex.autobundle.AutoBundle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class NotificationsGuideActivity extends AppCompatActivity implements NotificationsGuideView {

    /**
     * The adapter's getCount returns this value, and it is also used as the offscreen limit. The
     * last-page checks below use the fixed index 2, so they match the final page only while this
     * value is 3.
     */
    public static final int GUIDE_SCREENS = 3;

    @Inject
    NotificationsGuidePresenter presenter;

    @Inject
    ActivityContextOwner activityContextOwner;

    @Inject
    LiteralsDatasource literalsDatasource;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.action_skip)
    TextView actionSkip;
    @BindView(R.id.action_continue)
    TextView actionContinue;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    private NotificationsGuideAdapter adapter;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_guide);
        // Injection must come before attach. setContentView must come before ButterKnife.bind so
        // the bound views exist. initPresenter runs last because initViewPager needs both the
        // bound views and the presenter.
        DaggerActivityComponent.builder().appModule(new AppModule(getApplication())).build().inject(this);
        activityContextOwner.attach(this);
        ButterKnife.bind(this);
        AutoBundle.bind(this);
        initPresenter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
        // The dialog is created on the first show and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        progressDialog.dismiss();
    }

    @Override
    public void initViewPager() {
        adapter = new NotificationsGuideAdapter(this, position -> presenter.onGoToNotificationsSettingsPressed(position));

        actionContinue.setText("SIGUIENTE");
        actionSkip.setText("OMITIR");
        // With a limit equal to the page count, every page stays instantiated once it has been
        // created.
        viewPager.setOffscreenPageLimit(GUIDE_SCREENS);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. The last-page label therefore appears
                // only once page 2 is fully in view, and it reverts as soon as a drag back toward
                // page 1 begins.
                if (position == 2) {
                    actionContinue.setText("CERRAR");
                } else {
                    actionContinue.setText("SIGUIENTE");
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        actionContinue.setOnClickListener(v -> {
            // On the last page, continue closes the guide; on any other page it moves forward one
            // page.
            if (viewPager.getCurrentItem() == 2) {
                finish();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        actionSkip.setOnClickListener(v -> finish());
    }

    /**
     * Back is consumed without calling super, so the guide can be left only through the skip or
     * continue actions.
     */
    @Override
    public void onBackPressed() {

    }

}
