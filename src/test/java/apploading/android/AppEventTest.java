/*
 * Checks that a boot broadcast leaves an AppEvent row in the Realm store when the event cannot
 * reach the server, either because no network is active or because the server is down. Before each
 * test a session is stored by logging in on the server directly, with no credentials kept, so the
 * row can carry that user's id.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import apploading.domain.events.AppEvent;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** App events are raised here through BootBroadcastReceiver (a boot broadcast). */
public class AppEventTest extends AppTestBase {

    private ConnectivityManager connectivity;

    @Before
    public void storeSession() throws IOException {
        logInWithoutCredentials("patient@example.com", "Patient123");
        // Kept so that a test can shadow the active network before sending the broadcast.
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void offlineEventIsStoredWithItsUserAndNotSent() {
        // With no active network the app sees no connection, and the test expects the event to be
        // kept locally and never posted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // A zero-length idle runs only the main-looper tasks already due, with no wait, so the
        // check comes after the broadcast's local work.
        idleFor(0);

        List<AppEvent> stored = storedEvents();
        assertEquals(1, stored.size());
        assertEquals(Integer.valueOf(1), stored.get(0).userId);
        assertTrue(server().state().deviceEvents().isEmpty());
    }

    @Test
    public void eventIsStoredWhenThePostFails() {
        server().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The failed post is reported on another thread, so this polls the main looper until the
        // row appears instead of idling once.
        waitFor(() -> storedEvents().size() == 1);

        assertEquals(AppEvent.BOOT, storedEvents().get(0).event);
    }

    private static List<AppEvent> storedEvents() {
        // The default Realm is emptied before each test, so only this test's events are counted.
        return Realm.getDefaultInstance().where(AppEvent.class).findAll();
    }
}
