/*
 * Builds a multipart form part that uploads a file from disk as a JPEG image under the form field
 * "file".
 */
package apploading.android.utils;

import androidx.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String IMAGE = "image";
    public static final String FILE = "file";
    public static final String IMAGE_JPEG = "image/jpeg";
    public static final String JPEG_EXTENSION = ".jpeg";
    public static final String AUDIO_MP4A = "audio/mp4a";

    @NonNull
    public static MultipartBody.Part getImagePart(String filepath) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(IMAGE_JPEG), new File(filepath));
        // The part's file name is "image", then the current time in milliseconds, then ".jpeg", so
        // two uploads in different milliseconds get different names.
        return MultipartBody.Part.createFormData(FILE, IMAGE + System.currentTimeMillis() + JPEG_EXTENSION, requestFile);
    }
}
