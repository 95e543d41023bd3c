/*
 * Drives the app through its real screens to reach a form, then steps through the form's pages.
 * openForm must run first. It grants permissions and starts from the splash screen. It logs in on
 * the welcome screen and waits until the home list shows the titled row and its template is
 * stored. It then clicks that row and keeps the resulting TemplateActivity in the template field,
 * which the page helpers read. Those helpers take the fully visible item of the fragment's
 * RecyclerView and act on the first child of its question container, so each call sees the page
 * shown now.
 */
package apploading.android;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.type.adapter.TemplateRecyclerAdapter;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.views.QuestionBaseView;
import apploading.android.app.screens.template.views.QuestionMultiCheckView;
import apploading.android.app.screens.template.views.QuestionSignatureView;
import apploading.android.app.screens.template.views.QuestionYesNoView;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.form.FormItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the form tests (FillFormTest, ImageAnswerTest, SubmitFormTest, AbandonFormTest,
 * SmartSectionsTest, ReportRequestTest): the app is started, the user logs in, and a form is opened
 * from the home list as a user would; then the one-question pages of TemplateActivity are driven
 * through their views.
 */
abstract class FormScreenTestBase extends AppTestBase {

    /**
     * Set only by openForm; every helper that reaches the fragment, the pages or the window goes
     * through it, so they throw if openForm has not run.
     */
    protected TemplateActivity template;

    protected TemplateActivity openForm(String email, String password, String title) {
        // Granting storage, camera and location before launch means no later step of the flow
        // meets an ungranted permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Written before the splash screen starts, so the value is already stored when any screen
        // of the flow reads it.
        datastore().shouldShowQuickguide().put(false);
        launch(SplashActivity.class);
        // Advances one second so the splash screen's delayed work runs before nextActivity takes
        // the WelcomeActivity it started.
        idleFor(1000);
        // The literals cache is static: an earlier test may have filled it before any were stored.
        new LiteralsDatasource(datastore()).clearLiteralsCache();
        WelcomeActivity welcome = nextActivity(WelcomeActivity.class);
        submitLoginForm(welcome, email, password);
        // Login counts as done once the welcome screen has started any next activity; which one is
        // not checked, since HomeActivity is launched directly below.
        waitFor(() -> Shadows.shadowOf(welcome).getNextStartedActivity() != null);
        datastore().shouldShowNotificationsGuide().put(false);

        HomeActivity home = launch(HomeActivity.class);
        // The view with this id wraps the RecyclerView; findRecycler returns the first
        // RecyclerView met in a depth-first walk of it.
        RecyclerView list = findRecycler(home.findViewById(R.id.calendar_item_list));
        waitFor(() -> {
            // Each poll lays the list out in a 1080 by 5000 box so rows are attached as children
            // for row to search. templateStored runs only once the row exists, because the &&
            // stops first, and it would throw on a title with no stored FormItem.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return row(list, title) != null && templateStored(title);
        });
        // row returns the calendar_item_layout inside the matching row, the view that takes the
        // click.
        row(list, title).performClick();
        // Home loads the schedule twice at start (onLoad and onResume); a template stored twice
        // loses its media paths, and the app then asks to fetch them (from its cache) first.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Each try idles a second, then peeks at the application's queue of started activities;
        // peek leaves the intent there so nextActivity can take it just after.
        waitFor(() -> {
            idleFor(1000);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && TemplateActivity.class.getName().equals(next.getComponent().getClassName());
        });
        template = nextActivity(TemplateActivity.class);
        // Lets the template screen settle so page() finds a fully visible page.
        idleFor(500);
        return template;
    }

    /**
     * Each call wraps a fresh Realm.getDefaultInstance() in a new RealmDatasource.
     */
    protected static RealmDatasource realm() {
        return new RealmDatasource(Realm.getDefaultInstance());
    }

    protected static ReportUi report() {
        // Returns the first stored ReportUi, so it names the open form's report only while just
        // one report is stored.
        return Realm.getDefaultInstance().where(ReportUi.class).findFirst();
    }

    protected Fragment templateFragment() {
        // Found by the tag "Template Fragment"; if no fragment has that tag this returns null and
        // every helper below fails.
        return template.getSupportFragmentManager().findFragmentByTag("Template Fragment");
    }

    protected RecyclerView pages() {
        return templateFragment().getView().findViewById(R.id.content_frame);
    }

    /** The question view on the page now shown. */
    protected View page() {
        // Only a fully visible item counts, so page() needs the pages to be at rest; next and back
        // idle for this reason.
        LinearLayoutManager layout = (LinearLayoutManager) pages().getLayoutManager();
        View item = layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition());
        // The first child of question_container is the question view itself, the view walkTo casts
        // to QuestionBaseView.
        return ((ViewGroup) item.findViewById(R.id.question_container)).getChildAt(0);
    }

    protected String pageTitle() {
        return ((TextView) page().findViewById(R.id.txt_question_text_title)).getText().toString();
    }

    protected List<String> questionTitles() {
        List<String> titles = new ArrayList<>();
        // Reads titles from the adapter's question list, so pages not yet shown are included, in
        // adapter order.
        for (QuestionUi question : ((TemplateRecyclerAdapter) pages().getAdapter()).getQuestions()) {
            titles.add(question.getTitle());
        }
        return titles;
    }

    protected void next() {
        templateFragment().getView().findViewById(R.id.btn_template_next).performClick();
        idleFor(500);
    }

    protected void back() {
        templateFragment().getView().findViewById(R.id.btn_template_back).performClick();
        idleFor(500);
    }

    /** Goes Next until the page titled so, answering each unanswered mandatory question on the way. */
    protected void walkTo(String title) {
        // Compares before moving, so a call made on the target page does nothing; optional or
        // answered questions are passed as they are.
        while (!title.equals(pageTitle())) {
            QuestionBaseView question = (QuestionBaseView) page();
            if (question.isMandatory() && !question.isAnswered()) {
                answerMandatory();
            }
            next();
        }
    }

    private void answerMandatory() {
        View question = page();
        // The else branch takes every other question type and needs a txt_question_text_response
        // field on the page, or type throws.
        if (question instanceof QuestionMultiCheckView) {
            tapChild(R.id.question_selector_checkbox_holder, 0);
        } else if (question instanceof QuestionSignatureView) {
            sign();
        } else if (question instanceof QuestionYesNoView) {
            question.findViewById(R.id.btn_question_left).performClick();
        } else {
            type("1");
        }
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        // Throws if no dialog has been shown yet or the latest one has no android.R.id.message
        // text view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    protected void type(String text) {
        ((EditText) page().findViewById(R.id.txt_question_text_response)).setText(text);
    }

    protected void tapChild(int containerId, int index) {
        ((ViewGroup) page().findViewById(containerId)).getChildAt(index).performClick();
    }

    protected void sign() {
        View pad = page().findViewById(R.id.sig_input_view);
        // Down at (5, 5), a move to (40, 20) 10 ms later and up at 20 ms, so the pad receives one
        // complete stroke with real length.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 20, 0));
    }

    private static boolean templateStored(String title) {
        // Query on the "text" field; findFirst returns null for an unknown title, and
        // getTemplateId then throws.
        FormItem form = Realm.getDefaultInstance().where(FormItem.class).equalTo("text", title).findFirst();
        return realm().getTemplateFromId(form.getTemplateId()) != null;
    }

    protected String snackbarText() {
        // Looks in the template window's decor view; returns null when no snackbar text view is
        // attached there.
        TextView text = template.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String title) {
        // Only attached children are searched, so a row outside the laid-out area is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.calendar_item_txt);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.calendar_item_layout);
            }
        }
        return null;
    }
}
