package apploading.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import apploading.android.app.store.Datastore;
import apploading.android.di.AppModule;
import apploading.domain.events.AppEvent;
import apploading.domain.welcome.login.LoginResponse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BootTest extends AppTestBase {

    @Before
    public void storeSession() throws IOException {
        Datastore datastore = new AppModule(RuntimeEnvironment.getApplication()).provideDatastore(RuntimeEnvironment.getApplication());
        LoginResponse session = loginOnServer("patient@example.com", "Patient123");
        datastore.loginResponse().put(session);
        datastore.sessionToken().put(session.getId());
    }

    @Test
    public void bootAndShutdownAreRecordedOnTheServer() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> server().state().deviceEvents().size() == 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        waitFor(() -> server().state().deviceEvents().size() == 2);

        List<JsonObject> events = server().state().deviceEvents();
        assertEquals(AppEvent.BOOT, events.get(0).get("event").getAsString());
        assertEquals(AppEvent.SHUTDOWN, events.get(1).get("event").getAsString());
        assertEquals(1, events.get(0).get("userId").getAsInt());
        assertEquals("android", events.get(1).get("platform").getAsString());
    }

    private static LoginResponse loginOnServer(String email, String password) throws IOException {
        Request login = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/login?include=user")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            return new Gson().fromJson(response.body().string(), LoginResponse.class);
        }
    }
}
