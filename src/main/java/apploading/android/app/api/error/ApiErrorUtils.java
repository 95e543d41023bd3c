/*
 * Turns failed API responses into ApiResponse objects. It also routes a lost connection to the
 * no-network handling in ApiUtils and then aborts the current call with an IOException.
 */
package apploading.android.app.api.error;

import apploading.android.app.api.ApiModule;
import apploading.android.app.api.ApiUtils;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ApiErrorUtils {
    public static String apiErrorMessage;

    public static ApiResponse parseError(ResponseBody responseBody) {

        // Without a built Retrofit instance there is no converter, so callers get an empty
        // ApiResponse whose getMessage returns null.
        if (ApiModule.retrofit == null)
            return new ApiResponse();

        Converter<ResponseBody, ApiResponse> converter = ApiModule.retrofit.responseBodyConverter(ApiResponse.class, new Annotation[0]);

        ApiResponse error;

        // A malformed or non-JSON body lands in the catch and yields the same empty result instead
        // of an exception.
        try {
            error = converter.convert(responseBody);
        } catch (Exception e) {
            return new ApiResponse();
        }

        return error;
    }

    /**
     * Always throws after passing the message on, so the request in progress never continues; if
     * the literals cannot be loaded, the fixed English text is used.
     */
    public static void handleNetworkError(ActivityContextOwner activityContextOwner, LiteralsDatasource literalsDatasource) throws IOException {
        String response = "No network available";
        try {
            response = literalsDatasource.load().connectivityError;
        } catch (Exception e) {
            // keep the default message when the literals can't be loaded
        }
        ApiUtils.handleNoNetworkAvailable(activityContextOwner, response);
        throw new IOException("No network available");
    }
}
