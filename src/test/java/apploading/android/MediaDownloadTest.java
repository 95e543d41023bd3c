/*
 * Tests that opening a form from home downloads the template's media first, that a media whose
 * download failed is fetched for a later template using the same URL, and that destroying home
 * mid-download lets the download finish without opening the form. Each test first puts a template
 * straight into Realm with storeTemplate. It then drives either the home list or a DownloadManager
 * directly. Results are checked on disk, in each Question's localPath, and in the activity
 * Robolectric records as started next. assertDownloaded compares every file byte for byte with the
 * seed resource of the same name.
 */
package apploading.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.store.RealmDatasource;
import apploading.android.utils.DownloadManager;
import apploading.domain.Literals;
import apploading.domain.form.FormItem;
import apploading.domain.template.Question;
import apploading.domain.template.Template;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MediaDownloadTest extends AppTestBase {

    @Test
    public void openingAFormDownloadsItsMediaFirst() throws Exception {
        grantStoragePermissions();
        // The session token authorizes the template request in storeTemplate, and literals()
        // supplies the texts the dialogs are compared with.
        String token = logInWithMockLiterals("patient@example.com", "Patient123").sessionToken().get();
        Literals literals = literals();
        // Template 2 is stored unchanged, so its questions keep the media the server returns;
        // three of them are checked after the download.
        storeTemplate(token, 2, null);

        HomeActivity home = launch(HomeActivity.class);
        SuperRecyclerView list = home.findViewById(R.id.calendar_item_list);
        // The list must hold six items because the sixth, at index 5, is the row tapped below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        RecyclerView recycler = list.getRecyclerView();
        // Measuring and laying out the recycler at 1080 by 10000 pixels leaves room for all six
        // rows, so getChildAt(5) finds the sixth as an attached child.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 10000);
        View weekly = recycler.getChildAt(5);
        // Checking the title makes sure the tap lands on the intended form and not on whichever
        // row happens to be sixth.
        assertEquals("Weekly exercises", ((TextView) weekly.findViewById(R.id.calendar_item_txt)).getText().toString());
        weekly.findViewById(R.id.calendar_item_layout).performClick();

        // The tap first shows a warning titled with the wifi warning literal; nothing is
        // downloaded until its positive button is pressed.
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(literals.wifiWarningTitle, warning.getTitleView().getText().toString());
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        // After accepting, the latest dialog is a separate progress dialog carrying the
        // downloading-media message.
        Dialog downloading = ShadowDialog.getLatestDialog();
        assertTrue(downloading.isShowing());
        assertEquals(literals.downloadingMediasMessage,
                ((TextView) downloading.findViewById(R.id.txt_content_dialog)).getText().toString());

        // Each check idles a second so the downloads and their main-thread callbacks can run,
        // until the template screen is the next started activity.
        waitFor(() -> {
            idleFor(1000);
            return startedLast(TemplateActivity.class);
        });
        // The progress dialog must be gone once the form opens.
        assertFalse(downloading.isShowing());
        // Media is stored under the app's files directory in a folder named by template id, with
        // one subfolder per media type.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clinicovery/2");
        assertDownloaded(new File(folder, "image/welcome.png"), 2101);
        assertDownloaded(new File(folder, "video/exercise.mp4"), 2102);
        assertDownloaded(new File(folder, "audio/breathing.mp3"), 2103);
        // getNextStartedActivity consumes the intent that startedLast only peeked at; its formId
        // extra must name a FormItem built from template 2.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FormItem opened = Realm.getDefaultInstance().where(FormItem.class)
                .equalTo("id", open.getStringExtra("formId")).findFirst();
        assertEquals(2, opened.getTemplateId());
    }

    @Test
    public void aMediaWhoseDownloadFailedIsDownloadedForTheNextTemplateUsingIt() throws Exception {
        String token = logIn("patient@example.com", "Patient123").sessionToken().get();
        // Both templates point their first question at this URL, and no file exists for it until
        // the upload below, so the first download fails.
        String url = server().baseUrl() + "Containers/clinicovery/download/later.png";
        Template first = storeTemplate(token, 2, url);
        Template second = storeTemplate(token, 3, url);
        // The manager runs without any screen, on a new client and the default Realm; its last
        // argument is null.
        DownloadManager manager = new DownloadManager(new OkHttpClient(),
                new RealmDatasource(Realm.getDefaultInstance()), RuntimeEnvironment.getApplication(), null);
        // The one-element array lets the anonymous callback set a flag the waitFor lambda can
        // read, since lambdas capture only effectively final locals.
        boolean[] failed = {false};
        manager.setTemplateId(2);
        manager.setCallback(new DownloadManager.Callback() {
            @Override
            public void onDownloadSuccess() {
            }

            @Override
            public void onDownloadFailed() {
                failed[0] = true;
            }
        });
        manager.checkAndDownloadMediasForTemplate(first, false);
        waitFor(() -> failed[0]);

        byte[] image = {1, 2, 3};
        // Uploads three bytes as the multipart field file under the same file name, so the URL
        // both templates share now resolves.
        Request upload = new Request.Builder().url(server().baseUrl() + "Containers/clinicovery/upload").header("Authorization", token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "later.png",
                        RequestBody.create(MediaType.parse("image/png"), image)).build()).build();
        // The response is closed at once to release the connection; only the server side effect
        // matters.
        new OkHttpClient().newCall(upload).execute().close();
        // Question 3101 of template 3 has the same URL, and a non-null localPath shows it was
        // fetched again instead of being skipped because of the earlier failure.
        manager.checkAndDownloadMediasForTemplate(second, false);
        waitFor(() -> Realm.getDefaultInstance().where(Question.class).equalTo("id", 3101).findFirst().getLocalPath() != null);
        String path = Realm.getDefaultInstance().where(Question.class).equalTo("id", 3101).findFirst().getLocalPath();
        // The stored file must hold exactly the uploaded bytes.
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void leavingHomeWhileMediaDownloadsEndsThePolling() throws Exception {
        grantStoragePermissions();
        String token = logInWithMockLiterals("patient@example.com", "Patient123").sessionToken().get();
        storeTemplate(token, 2, null);
        // An ActivityController keeps a handle on home, so it can be destroyed while the download
        // runs.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        SuperRecyclerView list = controller.get().findViewById(R.id.calendar_item_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        RecyclerView recycler = list.getRecyclerView();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 10000);
        // Taps the sixth row and accepts the warning, which starts the download as in the first
        // test.
        recycler.getChildAt(5).findViewById(R.id.calendar_item_layout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleFor(1000);

        // Home is torn down while the download is still running.
        controller.pause().stop().destroy();
        // All three questions still get a localPath, so the download finishes without home.
        waitFor(() -> Realm.getDefaultInstance().where(Question.class).isNotNull("localPath").findAll().size() == 3);
        // Extra idle time lets any late completion callback run; none of them may start the
        // template screen.
        idleFor(2000);
        assertFalse(startedLast(TemplateActivity.class));
    }

    private static void assertDownloaded(File file, int questionId) throws Exception {
        // If no seed resource has this name, getResourceAsStream returns null and readAllBytes
        // throws NullPointerException, which fails the test.
        try (InputStream seed = MediaDownloadTest.class.getResourceAsStream("/apploading/server/seed/" + file.getName())) {
            assertArrayEquals(seed.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The question with the given id must record this file's absolute path.
        Question question = Realm.getDefaultInstance().where(Question.class).equalTo("id", questionId).findFirst();
        assertEquals(file.getAbsolutePath(), question.getLocalPath());
    }

    private static boolean startedLast(Class<?> activity) {
        // Peeking does not consume the intent, so a later getNextStartedActivity still returns it;
        // the method returns false when nothing has started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && activity.getName().equals(next.getComponent().getClassName());
    }

    /**
     * The template as an earlier session stored it, before any of its media was downloaded; a media
     * URL, when given, becomes its first question's image.
     */
    private static Template storeTemplate(String token, int id, String media) throws Exception {
        // Fetches the full template JSON, with the session token as the Authorization header.
        Request request = new Request.Builder().url(server().baseUrl() + "Templates/getFullTemplate?templateId=" + id)
                .header("Authorization", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A given URL replaces the first question of the first section, with media type image,
            // before Gson parses the JSON.
            if (media != null) {
                JsonObject question = json.getAsJsonArray("sections").get(0).getAsJsonObject()
                        .getAsJsonArray("questions").get(0).getAsJsonObject();
                question.addProperty("media", media);
                question.addProperty("mediasType", "image");
            }
            // The Gson result is saved through RealmDatasource and also returned, so a test can
            // pass the same Template to DownloadManager.
            Template template = new Gson().fromJson(json, Template.class);
            new RealmDatasource(Realm.getDefaultInstance()).saveTemplate(template);
            return template;
        }
    }
}
