/*
 * Sends a profile update. It writes the string id into the given UserResponse as an integer, then
 * patches the user with that object, and the reply carries no body.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.profile.UserResponse;

import javax.inject.Inject;

import retrofit2.Callback;

public class PatchUserProfile extends CustomBaseAsyncInteractor<Void, PatchUserProfile.Arguments> {

    @Inject
    public PatchUserProfile(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Arguments args, Callback<Void> callback) {
        super.execute(args, callback);
        // Integer.parseInt turns "42" into 42 and changes the caller's UserResponse in place; a
        // null or non-numeric id throws NumberFormatException here, so the patch is never queued.
        args.userResponse.setId(Integer.parseInt(args.id));
        apiService.patchUser(args.userResponse).enqueue(customCallback);
    }

    /**
     * The id is kept as a String and only turned into a number in execute().
     */
    public static class Arguments {
        String id;
        UserResponse userResponse;

        public static final class Builder {
            private String id;
            private UserResponse userResponse;

            public Builder() {
            }

            public Builder withId(String id) {
                this.id = id;
                return this;
            }

            public Builder withUserResponse(UserResponse userResponse) {
                this.userResponse = userResponse;
                return this;
            }

            /**
             * Both values are copied by reference, so the UserResponse in Arguments is the
             * caller's own object, and execute() later sets its id.
             */
            public Arguments build() {
                return new Arguments(this);
            }
        }

        private Arguments(Builder builder) {
            this.id = builder.id;
            this.userResponse = builder.userResponse;
        }
    }
}
