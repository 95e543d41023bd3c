/*
 * Sends one report request to the API synchronously and returns the raw HTTP response.
 */
package apploading.android.app.sync.interactor;

import apploading.android.app.api.ApiService;
import apploading.android.base.interactor.BaseSyncInteractor;
import apploading.domain.report.request.ReportRequest;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class PostReport extends BaseSyncInteractor<Response<Void>, ReportRequest> {

    private ApiService apiService;

    @Inject
    public PostReport(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Response<Void> execute(ReportRequest reportRequest) throws IOException{
        // Blocks the calling thread until the call completes. Network failures surface as
        // IOException, while non-success HTTP statuses come back in the Response for the caller to
        // check.
        return apiService.postReport(reportRequest).execute();
    }
}
