/*
 * Runs a questionnaire screen for one report as a RecyclerView of questions, shown either as a
 * vertical list with a single save button or as horizontal pages snapped one at a time with back
 * and next buttons. onCreateView injects the data sources, binds views and arguments, then
 * initPresenter picks a horizontal or vertical presenter from viewType, gives it this view and
 * loads reportId. The presenter can then drive the screen through the TemplateBaseView methods,
 * such as initTemplate, which builds the adapter. mLayoutManager and adapter are set by those
 * calls, and most other methods and click or scroll handlers read them, so they must run first. In
 * horizontal mode each page can start an auto-advance timer, cancelled on every scroll, by an
 * EventBus event and in onDestroy. Events posted by question views reach the presenter through the
 * EventBus subscribers at the end.
 */
package apploading.android.app.screens.template.type;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.R;
import apploading.android.app.event.EventCancelAutoTransitionTime;
import apploading.android.app.event.EventCloseMediaFullScreen;
import apploading.android.app.event.EventImagePickerIntent;
import apploading.android.app.event.EventOpenImageDetail;
import apploading.android.app.event.EventSectionListUpdated;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.ITemplateInterface;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.type.adapter.TemplateRecyclerAdapter;
import apploading.android.app.screens.template.type.horizontal.HorizontalTemplatePresenter;
import apploading.android.app.screens.template.type.vertical.VerticalTemplatePresenter;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.KeyboardUtils;
import apploading.android.widget.CustomLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.zalnevex.autobundle.AutoBundle;
import com.zalnevex.autobundle.AutoBundleField;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateBaseFragment extends Fragment implements TemplateBaseView {

    @BindView(R.id.navigation_buttons_container) LinearLayout navigationButtonsContainer;
    @BindView(R.id.initial_save_btn) Button btnSave;
    @BindView(R.id.btn_template_back) Button btnTemplateBack;
    @BindView(R.id.btn_template_next) Button btnTemplateNext;
    @BindView(R.id.content_frame) RecyclerView recyclerView;
    /**
     * Null until initViewAsVertical or initViewAsHorizontal runs; getCurrentPosition returns 0
     * while it is null.
     */
    private CustomLayoutManager mLayoutManager;

    /**
     * Required argument, copied in by AutoBundle.bind in onCreateView and passed to
     * presenter.onLoad.
     */
    @AutoBundleField String reportId;
    @AutoBundleField(required = false) boolean isScreening;
    /**
     * Question index to open at; stays 0 when the argument is absent.
     */
    @AutoBundleField(required = false) int currentQuestionPos;
    /**
     * 1 selects the horizontal paged mode and 0 the vertical one; any other value gets the
     * vertical presenter, but scrollAdapterToPosition then does nothing.
     */
    @AutoBundleField(required = false) int viewType;

    private TemplateRecyclerAdapter adapter;
    private View view;
    private ITemplateInterface templateControllerCallback;

    private TemplateBasePresenter presenter;
    private int colorBlack;
    private int colorWhite;

    @Inject RealmDatasource realmDatasource;
    @Inject LiteralsDatasource literalsDatasource;
    @Inject Datastore datastore;
    @Inject ScreenDirector screenDirector;
    /**
     * Only the most recently scheduled auto-advance is held here, so removeAutoTransitionRunnable
     * can cancel only that one.
     */
    private Handler handlerAutoTransition;
    private Runnable runnableAutoTransition;
    /**
     * Set when a horizontal screen opens past the first question; onScrolled then skips the
     * keyboard on each page passed during the opening scroll, and onScrollStateChanged shows it
     * once the scroll goes idle.
     */
    private boolean shouldShowKeyboardAfterLoadHorizontalView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A retained view is returned as is, so injection, binding and a second presenter with
        // another onLoad happen only once per fragment.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_template_base, container, false);

        ((TemplateActivity)getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        // Fills reportId and viewType from the arguments; initPresenter reads both right after.
        AutoBundle.bind(this);
        // Must come last: the presenter constructors take the injected data sources and the choice
        // depends on the bound viewType.
        initPresenter();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground while unregistering happens only in
        // onDestroy, and EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getCurrentPosition() {
        // With PagerSnapHelper in horizontal mode the first visible item is the page on screen, so
        // this is the current page index.
        return mLayoutManager != null ?  mLayoutManager.findFirstVisibleItemPosition() : 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // A pending auto-advance would otherwise still call onNextButtonPressed after the fragment
        // is gone.
        removeAutoTransitionRunnable();

        if(presenter != null) {
            presenter.dropView(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement ITemplateInterface or this cast throws; endReport
        // relies on it.
        templateControllerCallback = (ITemplateInterface) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        presenter.onDetach();
        super.onDetach();
    }

    @Override
    public void initPresenter() {
        // viewType 1 is the horizontal (paged) layout, anything else is vertical
        if (viewType == 1) {
            // Later casts to HorizontalTemplatePresenter or VerticalTemplatePresenter assume this
            // choice; they are only reached in the matching mode.
            presenter = new HorizontalTemplatePresenter(datastore, realmDatasource, screenDirector, literalsDatasource);
        } else {
            presenter = new VerticalTemplatePresenter(datastore, realmDatasource, screenDirector, literalsDatasource);
        }

        presenter.takeView(this);
        // takeView comes first so the presenter has a view to call back while it loads the report.
        presenter.onLoad(reportId);
    }

    @Override
    public void initView() {
        KeyboardUtils.hideKeyboardFromCurrentFocus(getActivity());
        // Both colours are used only by showError and remain 0 until this runs.
        colorWhite = getResources().getColor(R.color.colorPrimaryText);
        colorBlack = getResources().getColor(R.color.primaryDarkGray);
    }

    @Override
    public void initViewAsVertical() {
        btnSave.setText(literalsDatasource.load().templateFinish);
        // The listener reads adapter when pressed, so initTemplate must already have run.
        btnSave.setOnClickListener(view -> ((VerticalTemplatePresenter)presenter).onSaveButtonPressed(adapter.getQuestions()));
        navigationButtonsContainer.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);

        mLayoutManager = new CustomLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initViewAsHorizontal() {
        btnTemplateNext.setOnClickListener(view -> onNextButtonPressed());
        btnTemplateBack.setOnClickListener(view -> onPreviousButtonPressed());
        navigationButtonsContainer.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        btnTemplateBack.setText(literalsDatasource.load().templateBack);

        mLayoutManager = new CustomLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Snapping settles each fling on a single page, which keeps findFirstVisibleItemPosition
        // equal to the page shown.
        PagerSnapHelper horizontalPagerSnapHelper = new PagerSnapHelper();
        horizontalPagerSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The presenter gets the current page index and decides where to move; the keyboard is hidden
     * afterwards in both directions.
     */
    private void onPreviousButtonPressed() {
        ((HorizontalTemplatePresenter)presenter).onBackButtonPressed(mLayoutManager.findFirstVisibleItemPosition());
        KeyboardUtils.hideKeyboardFromCurrentFocus(getActivity());
    }

    private void onNextButtonPressed() {
        ((HorizontalTemplatePresenter)presenter).onNextButtonPressed(mLayoutManager.findFirstVisibleItemPosition(), adapter.getQuestions());
        KeyboardUtils.hideKeyboardFromCurrentFocus(getActivity());
    }

    @Override
    public void initTemplate(List<SectionUi> sectionList) {
        recyclerView.setHasFixedSize(true);
        adapter = new TemplateRecyclerAdapter(sectionList, literalsDatasource.load(), getFragmentManager(), realmDatasource, isScreening, reportId, viewType);

        recyclerView.setAdapter(adapter);

        // A resumed horizontal report starting beyond question 0 defers the keyboard until the
        // opening scroll settles.
        if (viewType == 1 && currentQuestionPos > 0)
            shouldShowKeyboardAfterLoadHorizontalView = true;

        // The scroll is posted, so it runs after setAdapter has laid out the items.
        scrollAdapterToPosition(currentQuestionPos);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step in both modes, pausing media in questions that left
                // the screen.
                handleMediaEventsOnScroll();

                // Each scroll step reports the page, cancels the pending timer and schedules one
                // for the page now shown, so after a swipe only the timer for the final page
                // remains.
                if (viewType == 1) {
                    ((HorizontalTemplatePresenter) presenter).onPageSelected(getCurrentPosition());

                    if (!shouldShowKeyboardAfterLoadHorizontalView)
                        showKeyboardIfNeeded(getCurrentPosition());

                    removeAutoTransitionRunnable();
                    shouldStartAutoTransitionTime(getCurrentPosition());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Fires once: the flag is cleared after the first idle state, and later pages show
                // the keyboard from onScrolled instead.
                if (shouldShowKeyboardAfterLoadHorizontalView && newState == RecyclerView.SCROLL_STATE_IDLE && viewType == 1) {
                    showKeyboardIfNeeded(getCurrentPosition());
                    shouldShowKeyboardAfterLoadHorizontalView = false;
                }
            }

        });
    }

    /**
     * Starts a timer only for a question with a non-negative auto-transition time that has not
     * been shown. Example: a time of 5 posts the runnable with a 5000 ms delay; when it runs it
     * posts EventCloseMediaFullScreen for that question and moves on as if Next were pressed. A
     * time of 0 advances on the next message loop pass.
     */
    private void shouldStartAutoTransitionTime(int position) {
        QuestionUi ui = adapter.getQuestions().get(position);
        if (ui != null && ui.getAutoTransitionTime() != null && ui.getAutoTransitionTime() >= 0 && !ui.hasShown()) {
            // new Handler() binds to the calling thread's Looper, which is the main thread here
            // because scroll callbacks run there.
            handlerAutoTransition = new Handler();
            runnableAutoTransition = () -> {
                EventBus.getDefault().post(new EventCloseMediaFullScreen(ui.getId()));
                onNextButtonPressed();
            };
            handlerAutoTransition.postDelayed(runnableAutoTransition, TimeUnit.SECONDS.toMillis(ui.getAutoTransitionTime()));
        }
    }

    @Override
    public void scrollAdapterToPosition(int position) {
        if (viewType == 1) {
            // The presenter may swap the requested index for another, such as the first mandatory
            // unanswered question. Example: asked for 4, if it returns 2 the list scrolls to 2; a
            // result of 0 causes no scroll, because the list already starts there.
            int pos = ((HorizontalTemplatePresenter) presenter).getPositionOrFirstMandatoryNoAnswered(position);

            if (pos > 0)
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(pos));
        } else if (viewType == 0){
            // Posting delays the scroll until the RecyclerView has laid out the new items.
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(position));
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Anchored to the fragment's root view, so this needs onCreateView to have run.
        Snackbar snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(colorBlack);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(colorWhite);
        snackbar.setAction("Ok", v -> snackbar.dismiss());
        snackbar.setActionTextColor(colorWhite);
        snackbar.show();
    }

    @Override
    public void showProgressBar() { }

    @Override
    public void hideProgressBar() { }

    @Override
    public void endReport() {
        // Finishing the report is handed to the host activity through its updateGeoPosition.
        templateControllerCallback.updateGeoPosition();
    }

    @Override
    public void loadAdapterData(List<SectionUi> sectionList) {
        // In horizontal mode the presenter is told after the data changes so it can refresh its
        // page state.
        adapter.setNewData(sectionList);
        if (viewType == 1)
            ((HorizontalTemplatePresenter)presenter).onNewAdapterData();
    }

    @Override
    public boolean isLastQuestionShown() {
        // Example: with 10 questions and position 9 fully visible, 10 == 9 + 1 gives true. With no
        // item fully visible the position is -1, so the result is true only for an empty adapter.
        return adapter.getQuestionsAmount() == (mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1);
    }

    @Override
    public void setFinishButton() {
        btnTemplateNext.setText(literalsDatasource.load().templateFinish);
    }

    @Override
    public void setNextButton() {
        btnTemplateNext.setText(literalsDatasource.load().templateNext);
    }

    @Override
    public void hideBackButton() {
        // View.post queues the change on the UI thread, so this can be called from any thread.
        btnTemplateBack.post(() -> btnTemplateBack.setVisibility(View.GONE));
    }

    @Override
    public void showBackButton() {
        btnTemplateBack.post(() -> btnTemplateBack.setVisibility(View.VISIBLE));
    }

    @Override
    public void setCurrentItem(int currentPage) {
        // Jumps without animation, unlike the smooth scroll in scrollAdapterToPosition.
        recyclerView.scrollToPosition(currentPage);
    }

    @Override
    public void showKeyboardIfNeeded(int position) {
        QuestionUi ui = adapter.getQuestions().get(position);

        // Media questions never get the keyboard, whatever their type.
        if (ui.isMediaQuestion())
            return;

        // Only text and numeric questions take keyboard input
        switch (ui.getType()) {
            // Only these three type strings focus the response field; every other type falls
            // through with no action.
            case "textocorto":
            case "textolargo":
            case "numerico":
                try {
                    // findViewByPosition returns null when the item is not laid out yet, for
                    // example straight after setAdapter; the exception that follows is caught and
                    // the keyboard is simply not shown.
                    View responseView = recyclerView
                            .getLayoutManager()
                            .findViewByPosition(position)
                            .findViewById(R.id.txt_question_text_response);
                    KeyboardUtils.focusAndShowKeyboard(responseView);
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }

    /**
     * Pauses media in every item outside the visible range. Example: with 8 items and items 3 to 4
     * visible, items 0 to 2 and 5 to 7 are told to pause.
     */
    private void handleMediaEventsOnScroll() {
        LinearLayoutManager layoutManager=LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Pause media on every question that is no longer visible
        for (int i=0; i<firstVisibleItem; i++) {
            // An item whose question view cannot be reached is skipped so the loop still covers
            // the rest.
            try {
                adapter.getQuestionView(i).shouldPauseMediaWhenLossFocus();
            } catch (Exception e) { }
        }

        for (int i=lastVisibleItem+1; i<totalItemCount; i++) {
            try {
                adapter.getQuestionView(i).shouldPauseMediaWhenLossFocus();
            } catch (Exception e) { }
        }
    }

    private void removeAutoTransitionRunnable() {
        // Null until the first timer is scheduled, so there is nothing to cancel before then.
        if (handlerAutoTransition != null) {
            handlerAutoTransition.removeCallbacks(runnableAutoTransition);
        }
    }

    /* --------------------------------------------------------------
     *
     * EventBus
     *
     * -------------------------------------------------------------- */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventImagePickerIntent event) {
        presenter.onQuestionImageButtonClicked(event);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whichever thread posted, so these handlers may
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOpenImageDetail event) {
        presenter.onOpenImageDetail(event.getQuestionId(), event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSectionListUpdated event) {
        // The presenter is told the section list changed; it can then push fresh data back through
        // loadAdapterData.
        presenter.onListDataUpdated();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCancelAutoTransitionTime event) {
        // Cancels the pending auto-advance of the current page without advancing.
        removeAutoTransitionRunnable();
    }
}
