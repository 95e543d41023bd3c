/*
 * Hosts the quick guide as a swipeable pager of slides with skip and continue buttons, acting as
 * the view half of a presenter pair. onCreate inflates the layout, injects dependencies and binds
 * views, then hands itself to the presenter, whose onLoad calls back into initViewPager.
 * initViewPager fills the adapter from the presenter's stored slide list and sets the button
 * labels from loaded literals. Either button sends the user to the welcome screen and then records
 * that the guide should no longer be shown.
 */
package apploading.android.app.screens.quickguide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import apploading.android.R;
import apploading.android.app.di.DaggerActivityComponent;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.di.AppModule;
import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;
import apploading.domain.Literals;
import apploading.domain.quickguide.QuickguideData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class QuickguideActivity extends AppCompatActivity implements QuickguideView {

    @Inject
    QuickguidePresenter presenter;
    @Inject
    LiteralsDatasource literalsDatasource;
    private CustomProgressDialog progressDialog;
    private QuickguideAdapter qgAdapter;
    @Inject
    ActivityContextOwner activityContextOwner;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.action_skip)
    TextView actionSkip;

    @BindView(R.id.action_continue)
    TextView actionContinue;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because binding looks up views by
        // id in the content that is already inflated.
        setContentView(R.layout.activity_quickguide);

        // Injection has to finish before initPresenter, which uses the injected presenter; a new
        // AppModule is built from the Application on each creation.
        DaggerActivityComponent.builder()
                .appModule(new AppModule(getApplication()))
                .build()
                .inject(this);
        activityContextOwner.attach(this);

        ButterKnife.bind(this);

        initPresenter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so teardown does not fail if the presenter field was never injected.
        if (presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void initPresenter() {
        // takeView must come before onLoad, which throws a RuntimeException when no view is
        // attached; onLoad then calls initViewPager on this activity.
        presenter.takeView(this);
        presenter.onLoad(null);
    }

    @Override
    public void showProgressBar() {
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
        // Continue starts hidden and is revealed only by the page listener below.
        actionContinue.setVisibility(View.GONE);

        qgAdapter = new QuickguideAdapter(this, presenter.getQGDataList());
        Literals literals = literalsDatasource.load();

        actionContinue.setText(literals.quickguideContinueButton);
        actionSkip.setText(literals.quickguideSkipButton);

        viewPager.setAdapter(qgAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Continue is visible only while the selected page index is 3; any other index,
                // lower or higher, hides it.
                if (position != 3) {
                    actionContinue.setVisibility(View.GONE);
                } else {
                    actionContinue.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both buttons run the same two steps in the same order: navigate first, then store that
        // the guide is disabled.
        actionContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.gotoWelcomeScreen();
                presenter.disableQuickGuide();
            }
        });

        actionSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.gotoWelcomeScreen();
                presenter.disableQuickGuide();
            }
        });
    }

    @Override
    public void loadData(ArrayList<QuickguideData> data) {
        if (qgAdapter == null) {
            qgAdapter = new QuickguideAdapter(this, new ArrayList<QuickguideData>());
        }
        qgAdapter.setNewData(data);
    }
}
