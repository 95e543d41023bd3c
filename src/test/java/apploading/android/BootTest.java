/*
 * Sends boot and then shutdown broadcasts with a stored session and checks that the server records
 * both device events in order, with the user's id and the platform.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import apploading.domain.events.AppEvent;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BootTest extends AppTestBase {

    @Before
    public void storeSession() throws IOException {
        logInWithoutCredentials("patient@example.com", "Patient123");
    }

    @Test
    public void bootAndShutdownAreRecordedOnTheServer() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Each wait holds until the previous event is on the server, so the shutdown broadcast is
        // only sent after the boot event has arrived, and the index checks below rely on that
        // order.
        waitFor(() -> server().state().deviceEvents().size() == 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        waitFor(() -> server().state().deviceEvents().size() == 2);

        List<JsonObject> events = server().state().deviceEvents();
        assertEquals(AppEvent.BOOT, events.get(0).get("event").getAsString());
        assertEquals(AppEvent.SHUTDOWN, events.get(1).get("event").getAsString());
        assertEquals(1, events.get(0).get("userId").getAsInt());
        assertEquals("android", events.get(1).get("platform").getAsString());
    }
}
