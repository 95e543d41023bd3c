/*
 * Swaps the body of any response whose URL path contains getQuickguide for a JSON asset and forces
 * status 200; every other response is returned unchanged.
 */
package apploading.android.app.api.mock;

import android.content.Context;

import apploading.android.utils.JSONUtils;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockResponse {


    @Inject
    public MockResponse() {

    }


    public Response getMockResponse(Request request, Response okHttpResponse, Context context) {

        // Index 0 is the text before the first ?, so a URL ending in getQuickguide?lang=en is
        // matched by its path alone.
        String path = request.url().toString().split("\\?")[0];             //get rid of params

        if (path.contains("getQuickguide")) {
            String json = JSONUtils.loadJSONFromAsset(context, MocksJSON.QUICKGUIDE_MOCK);
            ResponseBody body = ResponseBody.create(okHttpResponse.body().contentType(),
                    json);
            // The new body reuses the original content type, which is read before the original
            // response is closed and rebuilt.
            okHttpResponse.close();
            okHttpResponse = okHttpResponse.newBuilder()
                    .body(body)
                    .code(200)
                    .build();
        }



        return okHttpResponse;
    }
}
