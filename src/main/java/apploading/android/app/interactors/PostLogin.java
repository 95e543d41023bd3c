/*
 * Sends login credentials to the backend. The caller builds an Arguments through its Builder, and
 * execute unpacks the wrapped LoginRequest into user, password, timezone and language before
 * enqueuing with the caller's callback.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.base.interactor.BaseAsyncInteractor;
import apploading.domain.welcome.login.LoginRequest;
import apploading.domain.welcome.login.LoginResponse;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostLogin extends BaseAsyncInteractor<LoginResponse, PostLogin.Arguments> {

    private ApiService apiService;

    @Inject
    public PostLogin(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void execute(Arguments arguments, Callback<LoginResponse> callback) {
        // Precondition: the Arguments must carry a LoginRequest, because four getters are called
        // on it with no null check.
        apiService.postLogin(arguments.loginRequest.getUser(), arguments.loginRequest.getPassword(), arguments.loginRequest.getTimezone(),arguments.loginRequest.getLanguage()).enqueue(callback);
    }

    public static class Arguments {
        LoginRequest loginRequest;

        private Arguments(Builder builder) {
            loginRequest = builder.loginRequest;
        }

        public static final class Builder {
            private LoginRequest loginRequest;

            public Builder() {
            }

            public Builder withLoginRequest(LoginRequest loginRequest) {
                this.loginRequest = loginRequest;
                return this;
            }

            /**
             * Copies the request reference the builder holds at this moment. Calling
             * withLoginRequest again afterwards does not change an Arguments already built, and
             * building without calling it leaves the request null.
             */
            public Arguments build() {
                return new Arguments(this);
            }
        }
    }
}
