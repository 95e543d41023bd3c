/*
 * Loads the whole quick-guide list. It needs no input, so the Void parameter is only handed on to
 * the base class.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.quickguide.QuickguideData;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class GetQuickguide extends CustomBaseAsyncInteractor<List<QuickguideData>, Void> {

    @Inject
    public GetQuickguide(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Void parameter, Callback<List<QuickguideData>> callback) {
        // The callback goes to the base class first and only then is the request queued with
        // customCallback, so that setup is done before the request can finish.
        super.execute(parameter, callback);
        apiService.getQuickguide().enqueue(customCallback);
    }

}
