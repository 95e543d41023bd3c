package apploading.android.app.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the Retrofit instance that ApiModule builds for the app's API.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RetrofitApi {
}
