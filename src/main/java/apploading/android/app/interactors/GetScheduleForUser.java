/*
 * Loads the schedule list for the Integer id it is given, passing that id straight to the API
 * call.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.schedule.Schedule;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class GetScheduleForUser extends CustomBaseAsyncInteractor<List<Schedule>, Integer> {

    @Inject
    public GetScheduleForUser(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Integer id, Callback<List<Schedule>> callback) {
        // The callback reaches the base class before the request is queued, the order every
        // interactor here keeps.
        super.execute(id, callback);
        apiService.getSchedule(id).enqueue(customCallback);
    }

}
