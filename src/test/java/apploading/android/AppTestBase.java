package apploading.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import apploading.android.app.literals.DoGetLiterals;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.store.Datastore;
import apploading.android.di.AppModule;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;
import apploading.domain.welcome.login.LoginResponse;
import apploading.server.StandInServer;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the stand-in API server, restarted with fresh seed state on
 * the same port before each test, with an empty Realm store, an empty static literals cache and a
 * new default EventBus.
 * Activities launched through launch() are destroyed after each test, so none stays registered on the
 * EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static StandInServer server;
    private static int port;

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        try {
            server = StandInServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        port = server.port();
        System.setProperty("api.base.url", server.baseUrl());
    }

    protected static StandInServer server() {
        return server;
    }

    @Before
    public void freshState() throws Exception {
        // EventBus's default instance is static and outlives each test's main looper: a post that a
        // background thread (the sync) queued as a test ended is dropped with the looper's queue,
        // and the instance's main-thread poster then waits for it, delivering no later post.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        server.stop();
        server = StandInServer.start(port);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        new LiteralsDatasource(null).clearLiteralsCache();
    }

    /**
     * Idles the main looper first, so that pending posts (such as ButterKnife's click re-enabler) run
     * before the next test, then destroys the activities launched through launch().
     */
    @After
    public void destroyActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /**
     * Runs the main looper until the condition holds: the server's replies come back on OkHttp's
     * threads and are posted to the main looper.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity started last by the app, launched with its intent. */
    protected <T extends Activity> T nextActivity(Class<T> activityClass) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        if (next == null || !activityClass.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + activityClass.getSimpleName() + ", started " + next);
        }
        return launch(activityClass, next);
    }

    /** The app's Datastore over its default SharedPreferences, as AppModule provides it. */
    protected static Datastore datastore() {
        return new AppModule(RuntimeEnvironment.getApplication()).provideDatastore(RuntimeEnvironment.getApplication());
    }

    /** The literals as the app loads them: from the static cache, filled from the datastore on first use. */
    protected static Literals literals() {
        return new LiteralsDatasource(datastore()).load();
    }

    /** Stores the bundled mock literals as SplashPresenter does, then empties the static literals cache. */
    protected static void storeMockLiterals() {
        Context app = RuntimeEnvironment.getApplication();
        LiteralsDatasource literals = new LiteralsDatasource(datastore());
        new DoGetLiterals(null, literals, app, null, null).getMockLiterals();
        literals.clearLiteralsCache();
    }

    /** Grants the external storage permissions the media downloads need. */
    protected static void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in on the stand-in server directly, as the app's login request does; stores nothing. */
    protected static LoginResponse loginOnServer(String email, String password) throws IOException {
        Request login = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/login?include=user")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            return new Gson().fromJson(response.body().string(), LoginResponse.class);
        }
    }

    /**
     * Logs in on the server and stores the session and the credentials as LoginPresenter does; returns
     * the datastore they are stored in.
     */
    protected static Datastore logIn(String email, String password) throws IOException {
        Datastore datastore = logInWithoutCredentials(email, password);
        datastore.userCredentials().put(new UserCredentials(email, password));
        return datastore;
    }

    /**
     * Stores the mock literals as SplashPresenter does, then logs in on the server and stores the session
     * and the credentials as LoginPresenter does; returns the datastore.
     */
    protected static Datastore logInWithMockLiterals(String email, String password) throws IOException {
        storeMockLiterals();
        return logIn(email, password);
    }

    /**
     * Logs in on the server and stores the session (login response and session token) but not the
     * credentials, so the app cannot log in again silently; returns the datastore.
     */
    protected static Datastore logInWithoutCredentials(String email, String password) throws IOException {
        Datastore datastore = datastore();
        LoginResponse login = loginOnServer(email, password);
        datastore.loginResponse().put(login);
        datastore.sessionToken().put(login.getId());
        return datastore;
    }

    /**
     * Logs in through the login screen as a user does: opens it through splash and submits the form; returns once LoginPresenter has stored the session. The next started activity
     * (Home) is left unopened.
     */
    protected void logInThroughLoginScreen(String email, String password) {
        logInOn(openLoginScreen(), email, password);
    }

    /**
     * Launches splash as a user with no session who has seen the quickguide, and opens the login
     * screen it goes on to.
     */
    protected WelcomeActivity openLoginScreen() {
        datastore().shouldShowQuickguide().put(false);
        return launchSplashAndFollow(WelcomeActivity.class);
    }

    /**
     * Launches splash and, once its delay has passed and it has started the next activity (after the
     * quickguide request, where it makes one), opens that activity.
     */
    protected <T extends Activity> T launchSplashAndFollow(Class<T> next) {
        launch(SplashActivity.class);
        idleFor(1000);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity(next);
    }

    /** Submits the login form of an open WelcomeActivity; returns once LoginPresenter has stored the session. */
    protected static void logInOn(WelcomeActivity welcome, String email, String password) {
        submitLoginForm(welcome, email, password);
        waitFor(() -> datastore().loginResponse().get() != null);
    }

    /** Fills in the user and password, accepts the terms and taps login, without waiting for the reply. */
    protected static void submitLoginForm(WelcomeActivity welcome, String email, String password) {
        ((EditText) welcome.findViewById(R.id.txt_user)).setText(email);
        ((EditText) welcome.findViewById(R.id.txt_password)).setText(password);
        ((CheckBox) welcome.findViewById(R.id.chck_terms_conditions)).setChecked(true);
        welcome.findViewById(R.id.btn_login).performClick();
    }

    /** The text of the TextView with this id in the activity. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Text of the newest snackbar shown in the activity, or null. */
    protected static String snackbarText(Activity activity) {
        List<TextView> found = new ArrayList<>();
        collectSnackbarTexts(activity.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    /** Runs the main looper, 100 ms at a time, until the newest snackbar shows the expected text. */
    protected static void waitForSnackbar(Activity activity, String expected) {
        waitFor(() -> {
            idleFor(100);
            return expected.equals(snackbarText(activity));
        });
    }

    private static void collectSnackbarTexts(View view, List<TextView> found) {
        if (view.getId() == R.id.snackbar_text) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbarTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
