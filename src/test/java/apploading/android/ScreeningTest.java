package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.app.literals.DoGetLiterals;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity;
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;
import apploading.domain.welcome.login.LoginResponse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lacronicus.easydatastorelib.DatastoreBuilder;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ScreeningTest extends AppTestBase {

    @Test
    public void pendingScreeningOpensVerticalAndTheFinishScreenWaitsForTheSync() throws Exception {
        Literals literals = logIn("newpatient@example.com", "Screening123");
        launch(HomeActivity.class);
        waitFor(() -> startedLast(TemplateActivity.class));

        TemplateActivity template = nextActivity(TemplateActivity.class);
        View form = template.getSupportFragmentManager().findFragmentByTag("Template Fragment").getView();
        Button save = form.findViewById(R.id.initial_save_btn);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(literals.templateFinish, save.getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.navigation_buttons_container).getVisibility());
        RecyclerView questions = form.findViewById(R.id.content_frame);
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 10000);
        assertEquals(3, questions.getAdapter().getItemCount());
        ((EditText) questions.getChildAt(0).findViewById(R.id.txt_question_text_response)).setText("My doctor sent me");

        setOnline(false);
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(template::isFinishing);

        TemplateFinishedActivity finished = nextActivity(TemplateFinishedActivity.class);
        View progress = finished.findViewById(R.id.finish_template_progress);
        View button = finished.findViewById(R.id.btn_finish_template);
        assertEquals(View.GONE, progress.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertFalse(button.isEnabled());
        assertFalse(finished.isFinishing());
        assertTrue(server().state().audits().isEmpty());

        setOnline(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(finished::isFinishing);
        assertEquals(View.GONE, progress.getVisibility());
        List<JsonObject> audits = server().state().audits();
        assertEquals(1, audits.size());
        assertEquals(3, audits.get(0).get("templateId").getAsInt());
        assertEquals(3, audits.get(0).get("userId").getAsInt());
    }

    private static boolean startedLast(Class<?> activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && activity.getName().equals(next.getComponent().getClassName());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Stores the literals, the session and the credentials as SplashPresenter and LoginPresenter do. */
    private static Literals logIn(String email, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Datastore datastore = new DatastoreBuilder(PreferenceManager.getDefaultSharedPreferences(app)).create(Datastore.class);
        LiteralsDatasource literals = new LiteralsDatasource(datastore);
        new DoGetLiterals(null, literals, app, null, null).getMockLiterals();
        literals.clearLiteralsCache();
        Request request = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/login?include=user")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginResponse login = new Gson().fromJson(response.body().string(), LoginResponse.class);
            datastore.loginResponse().put(login);
            datastore.sessionToken().put(login.getId());
            datastore.userCredentials().put(new UserCredentials(email, password));
        }
        return literals.load();
    }
}
