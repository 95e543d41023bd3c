/*
 * Reads a whole file from the app's assets as UTF-8 text using Okio, turning any IOException into
 * a RuntimeException that names the file.
 */
package apploading.android.utils;

import android.content.Context;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class JSONUtils {

    public static String loadJSONFromAsset(Context context, String name) {
        String json;
        // Both the source and its buffer are closed by try-with-resources, even when reading
        // fails.
        try (Source source = Okio.source(context.getAssets().open(name));
             BufferedSource buffer = Okio.buffer(source)) {
            json = buffer.readUtf8();
        } catch (IOException ex) {
            throw new RuntimeException(String.format("Could not load json file '%s'", name));
        }
        return json;
    }
}
