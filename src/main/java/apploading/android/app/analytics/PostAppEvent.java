/*
 * Sends an AppEvent to the server in one of two ways: asynchronously, through the base
 * interactor's callback path, or synchronously, blocking the calling thread.
 */
package apploading.android.app.analytics;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.events.AppEvent;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Interactor to post AppEvent to server
 * The callback used here is Callback<Void>
 */
public class PostAppEvent extends CustomBaseAsyncInteractor<Void, AppEvent> {

	@Inject
	public PostAppEvent(ApiService apiService,
	                    RequestManager requestManager,
	                    ActivityContextOwner activityContextOwner) {
		super(apiService, requestManager, activityContextOwner);
	}

	@Override
	public void execute(AppEvent param, Callback<Void> callback) {
		// The base class is handed the event and the caller's callback before the request is
		// built; the customCallback enqueued below is a field of that base class.
		super.execute(param, callback);

		Call<Void> call = apiService.postAppEvent(param);
		call.enqueue(customCallback);
	}

	/**
	 * Skips the base class and its callback entirely, returning the raw Response; network failures
	 * come back as IOException, not through a callback.
	 */
	public Response<Void> executeSync(AppEvent param) throws IOException {
		return apiService.postAppEvent(param).execute();
	}
}
