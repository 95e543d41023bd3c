package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.ScreeningResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

/**
 * Loads the screenings for a user id, which is passed as a String.
 */
public class GetScreening extends CustomBaseAsyncInteractor<List<ScreeningResponse>, String> {

    @Inject
    public GetScreening(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(String userId, Callback<List<ScreeningResponse>> callback) {
        // userId is forwarded unchanged, after the base class has taken the callback.
        super.execute(userId, callback);
        apiService.getScreenings(userId).enqueue(customCallback);
    }
}
