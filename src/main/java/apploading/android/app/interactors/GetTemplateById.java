/*
 * Loads one full template. Its numeric id and an updatedAt string travel together in an Arguments
 * object.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.template.Template;

import javax.inject.Inject;

import retrofit2.Callback;

public class GetTemplateById extends CustomBaseAsyncInteractor<Template, GetTemplateById.Arguments> {

    @Inject
    public GetTemplateById(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Arguments args, Callback<Template> callback) {
        super.execute(args, callback);
        // getUpdatedAt is private, but this class can still call it because Arguments is nested
        // inside it; the id and the string are passed to the API in that order.
        apiService.getFullTemplateById(args.getId(), args.getUpdatedAt())
                .enqueue(customCallback);
    }

    /**
     * Mutable holder: the setters can change id or updatedAt after construction, and whatever the
     * holder holds when execute() runs is what gets sent.
     */
    public static class Arguments {

        private int id;
        private String updatedAt;

        public Arguments(int id, String updatedAt) {
            this.id = id;
            this.updatedAt = updatedAt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Only the outer class can read updatedAt; other callers can set it but not get it.
         */
        private String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
