/*
 * Feeds ApiErrorUtils.parseError three bodies: a real error reply from the test server for an
 * unknown path, an HTML page and an empty JSON object. It checks that the server's message is
 * found in both getError().getMessage() and getMessage(), and that the other two bodies give null
 * instead of throwing.
 */
package apploading.android.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import apploading.android.AppTestBase;
import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.api.error.ApiResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class ApiErrorUtilsTest extends AppTestBase {

    @Test
    public void serverErrorMessageIsParsedAndOtherBodiesGiveNoMessage() throws IOException {
        new ApiModule().provideRetrofitApi(new OkHttpClient());

        // An unknown path makes the test server reply 404 with an error body, which gives a real
        // server error message to parse.
        Request request = new Request.Builder().url(server().baseUrl() + "nowhere").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ApiResponse error = ApiErrorUtils.parseError(response.body());
            assertEquals("There is no method to handle GET /api/nowhere", error.getError().getMessage());
            assertEquals("There is no method to handle GET /api/nowhere", error.getMessage());
        }

        // A body that is not JSON still yields an ApiResponse, with both error and message null.
        ApiResponse html = ApiErrorUtils.parseError(
                ResponseBody.create(MediaType.parse("text/html"), "<html>502 Bad Gateway</html>"));
        assertNull(html.getError());
        assertNull(html.getMessage());

        // An empty JSON object also gives no message.
        assertNull(ApiErrorUtils.parseError(ResponseBody.create(MediaType.parse("application/json"), "{}")).getMessage());
    }
}
