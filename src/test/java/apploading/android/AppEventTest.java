package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apploading.android.app.sync.service.ConnectivityChangeReceiver;
import apploading.domain.events.AppEvent;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** App events are raised here through BootBroadcastReceiver (a boot broadcast). */
public class AppEventTest extends AppTestBase {

    private ConnectivityManager connectivity;

    @Before
    public void storeSession() throws IOException {
        logInWithoutCredentials("patient@example.com", "Patient123");
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void offlineEventIsStoredAndSentOnceBySyncWhenBackOnline() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(0);

        List<AppEvent> stored = storedEvents();
        assertEquals(1, stored.size());
        assertEquals(Integer.valueOf(1), stored.get(0).userId);
        String date = stored.get(0).date;
        assertTrue(server().state().deviceEvents().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new ConnectivityChangeReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> storedEvents().isEmpty());

        List<JsonObject> sent = server().state().deviceEvents();
        assertEquals(1, sent.size());
        assertEquals(AppEvent.BOOT, sent.get(0).get("event").getAsString());
        assertEquals(1, sent.get(0).get("userId").getAsInt());
        assertEquals(date, sent.get(0).get("date").getAsString());
    }

    @Test
    public void eventIsStoredWhenThePostFails() {
        server().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> storedEvents().size() == 1);

        assertEquals(AppEvent.BOOT, storedEvents().get(0).event);
    }

    private static List<AppEvent> storedEvents() {
        return Realm.getDefaultInstance().where(AppEvent.class).findAll();
    }
}
