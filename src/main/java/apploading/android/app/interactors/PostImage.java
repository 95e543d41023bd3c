/*
 * Uploads an image as a multipart part built from an image id. It can run asynchronously through
 * the shared interactor base or as a blocking call.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.MultipartUtils;
import apploading.domain.containers.ContainerResponse;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.Callback;
import retrofit2.Response;

public class PostImage extends CustomBaseAsyncInteractor<ContainerResponse, String> {

    @Inject
    public PostImage(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(String imageId, Callback<ContainerResponse> callback) {
        // The caller's callback reaches the superclass here, before the request starts. The upload
        // itself is enqueued with the inherited customCallback, not the caller's callback.
        super.execute(imageId, callback);
        MultipartBody.Part image = MultipartUtils.getImagePart(imageId);
        apiService.postImage(image).enqueue(customCallback);
    }

    /**
     * Bypasses super.execute and customCallback. Retrofit's execute blocks until the response
     * arrives and throws IOException on a network failure, so call this off the main thread.
     */
    public Response<ContainerResponse> executeSync(String imageId) throws IOException {
        MultipartBody.Part image = MultipartUtils.getImagePart(imageId);
        return apiService.postImage(image).execute();
    }

}
