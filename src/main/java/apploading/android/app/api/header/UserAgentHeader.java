package apploading.android.app.api.header;

import android.os.Build;

import apploading.android.BuildConfig;

/**
 * Application id, version name and Android version, e.g.
 * "com.apploading.democlient/2.2.2-release (Android 11)".
 */
public class UserAgentHeader extends HttpHeader {

    public static final String HEADER_KEY = "User-Agent";

    public UserAgentHeader() {
        super(HEADER_KEY, BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + ")");
    }
}
