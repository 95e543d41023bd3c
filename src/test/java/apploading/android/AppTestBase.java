package apploading.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apploading.server.StandInServer;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the stand-in API server, restarted with fresh seed state on
 * the same port before each test, with an empty Realm store. Activities launched through launch()
 * are destroyed after each test, so none stays registered on the EventBus.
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
        server.stop();
        server = StandInServer.start(port);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
    }

    @After
    public void destroyActivities() {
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
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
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
}
