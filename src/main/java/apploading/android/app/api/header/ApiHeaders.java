/*
 * Adds authentication, language, user-agent and project headers to each request passing through
 * this OkHttp interceptor. Before each request it refreshes the auth value from the stored session
 * token and the language from the device locale. It then copies the request and adds each header
 * whose current value is non-empty.
 */
package apploading.android.app.api.header;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import apploading.android.app.store.Datastore;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class ApiHeaders implements Interceptor {
    private AuthHeader authHeader;
    private LanguageHeader languageHeader;
    private UserAgentHeader userAgentHeader;
    private Datastore datastore;
    private ProjectHeader projectHeader;

    public ApiHeaders(AuthHeader authHeader, LanguageHeader languageHeader, UserAgentHeader userAgentHeader, Datastore datastore, ProjectHeader projectHeader) {
        this.authHeader = authHeader;
        this.languageHeader = languageHeader;
        this.userAgentHeader = userAgentHeader;
        this.datastore = datastore;
        this.projectHeader = projectHeader;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        // Any failure reading the token is only printed. A null token leaves the auth header with
        // whatever value it held before, since the same header object serves every request.
        try {
            String token = datastore.sessionToken().get();
            if (token != null) {
                this.authHeader.setValue(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the language code is sent, e.g. "en" for an en_US locale, and it is re-read on each
        // call so a locale change applies to the next request.
        languageHeader.setValue(Locale.getDefault().getLanguage());

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        addHeader(builder, authHeader);
        addHeader(builder, languageHeader);
        addHeader(builder, userAgentHeader);
        addHeader(builder, projectHeader);

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }

    private void addHeader(Request.Builder builder, HttpHeader header) {
        String value = header.getValue();
        if (TextUtils.isEmpty(value)) {
            Timber.v("Skipping header with empty value: %s", header);
        } else {
            builder.addHeader(header.getKey(), value);
        }
    }
}
