/*
 * Checks the photo question of the Daily diary form: a camera photo, a gallery pick, a second pick
 * that replaces the first, and a picked file that does not decode. Each test opens the form and
 * walks to the photo page. It takes the intent the page starts for a result and answers it with a
 * file it writes itself. It then reads back the stored answer for question 1206 of the report.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

public class ImageAnswerTest extends FormScreenTestBase {

    /** FileProvider keeps its roots in a static cache, made from the data dirs of an earlier test. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field; clearing it before each test makes the provider build
        // its roots again for this test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void photoTakenIsSavedAsTheAnswerAndOpensInDetail() throws Exception {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Photo of the affected area");

        page().findViewById(R.id.add_image_view_take_photo_button).performClick();
        idleFor(100);
        // No camera runs; the test takes the recorded intent and plays the camera's part.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(template).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes the JPEG where the EXTRA_OUTPUT URI points before the result is delivered, as a
        // camera app would.
        try (OutputStream out = new FileOutputStream(cameraFile(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Data is null because a camera result arrives through the output file.
        Shadows.shadowOf(template).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idleFor(500);

        String saved = answer().getExtraInfo().getImageUrl();
        assertTrue(new File(saved).length() > 0);
        assertEquals(0, answer().getPosition());
        ImageView thumbnail = page().findViewById(R.id.add_image_view_thumbnail_view);
        waitFor(() -> thumbnail.getDrawable() != null);
        // The 40 by 30 photo keeps its 4:3 shape: 40 × 3 = 120 = 30 × 4.
        assertEquals(thumbnail.getDrawable().getIntrinsicWidth() * 3, thumbnail.getDrawable().getIntrinsicHeight() * 4);

        thumbnail.performClick();
        ImageDetailActivity detail = nextActivity(ImageDetailActivity.class);
        assertEquals(saved, detail.getIntent().getStringExtra("url"));
        // The progress view is gone once the detail screen has loaded the image.
        waitFor(() -> detail.findViewById(R.id.picture_image_progress).getVisibility() == View.GONE);
    }

    @Test
    public void pickingAnotherPhotoReplacesTheFirstAndDeletesItsFile() throws Exception {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Photo of the affected area");
        pickFromGallery();
        String first = answer().getExtraInfo().getImageUrl();

        pickFromGallery();

        String second = answer().getExtraInfo().getImageUrl();
        assertNotEquals(first, second);
        assertTrue(new File(second).isFile());
        assertFalse(new File(first).exists());
    }

    @Test
    public void aPickedFileThatIsNoImageKeepsThePhotoBefore() throws Exception {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Photo of the affected area");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: such a file decodes to null
        pickFromGallery();
        String first = answer().getExtraInfo().getImageUrl();

        // This time the file holds the bytes of plain text.
        pickFromGallery(false);

        assertEquals(first, answer().getExtraInfo().getImageUrl());
        assertTrue(new File(first).isFile());
    }

    private void pickFromGallery() throws Exception {
        pickFromGallery(true);
    }

    private void pickFromGallery(boolean image) throws Exception {
        idleFor(1000); // the picker buttons ignore a second tap within a second
        page().findViewById(R.id.add_image_view_open_gallery_button).performClick();
        idleFor(100);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(template).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(picked)) {
            if (image) {
                photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("not an image".getBytes());
            }
        }
        Shadows.shadowOf(template).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idleFor(500);
    }

    /** Where the FileProvider URI handed to the camera points (res/xml/easyimage_filepaths). */
    private static File cameraFile(Uri output) {
        // Strips the provider's path prefix; the rest is taken as relative to the external files
        // dir.
        String path = output.getPath().replaceFirst("^/easyimage_external_files/", "");
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
    }

    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    private static AnswerValueUi answer() {
        // Read again on each call, since each saved photo changes the stored answer.
        return realm().getAnswerValueForQuestion(1206, report().getLocalId());
    }
}
