/*
 * Loads one user's profile for the string id carried in Arguments, which callers make through its
 * Builder.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.profile.UserResponse;

import javax.inject.Inject;

import retrofit2.Callback;

public class GetUser extends CustomBaseAsyncInteractor<UserResponse, GetUser.Arguments> {

    @Inject
    public GetUser(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Arguments args, Callback<UserResponse> callback) {
        super.execute(args, callback);
        // The package-private id field is read directly, which works because Arguments is nested
        // here.
        apiService.getUser(args.id).enqueue(customCallback);
    }

    /**
     * The constructor is private, so Arguments can only come from Builder; a Builder that never
     * gets withId produces a null id.
     */
    public static class Arguments {
        String id;

        public static final class Builder {

            private String id;

            public Builder() {}

            public Builder withId(String id) {
                this.id = id;
                return this;
            }

            /**
             * Each build() copies the current id into a new Arguments, so one Builder can make
             * several.
             */
            public Arguments build() {
                return new Arguments(this);
            }

        }

        private Arguments(Builder builder) {
            this.id = builder.id;
        }
    }
}
