/*
 * Builds the URL strings for the Fitbit login page and two Fitbit Web API reads. Each create*
 * method on the Builder replaces the stored URL, so only the last one called before build()
 * counts, and build() with none of them called gives a null URL. The built FitBitEndpoint only
 * hands that string back through getFitbitEndpointUrl().
 */
package apploading.android.app.fitbit;

import android.net.Uri;

public class FitBitEndpoint {

    public static final String ACCESS_TOKEN_PARAM = "access_token";
    public static final String USER_ID_PARAM = "user_id";
    public static final String TOKEN_TYPE_PARAM = "token_type";
    public static final String EXPIRES_IN_PARAM = "expires_in";

    private String fitbitEndpointUrl;


    private FitBitEndpoint(Builder builder) {
        fitbitEndpointUrl = builder.fitbitEndpointUrl;
    }

    public String getFitbitEndpointUrl() {
        return fitbitEndpointUrl;
    }

    public static class Builder {

        private String fitbitEndpointUrl = null;


        public Builder() {

        }

        /**
         * Only scope is percent-encoded, so "heartrate profile" goes out as "heartrate%20profile";
         * clientId, callbackUrl and expiresIn are appended as given. response_type=token asks for
         * the token itself in the redirect.
         */
        public Builder createLoginEndpoint(String clientId, String callbackUrl, String expiresIn, String scope) {
            fitbitEndpointUrl = "https://www.fitbit.com/oauth2/authorize?response_type=token&client_id="
                    + clientId +
                    "&redirect_uri=" + callbackUrl +
                    "&scope=" + Uri.encode(scope, "UTF-8") +
                    "&expires_in=" + expiresIn +
                    "&prompt=login";
            return this;
        }

        public Builder createProfileEndpoint() {
            fitbitEndpointUrl = "https://api.fitbit.com/1/user/-/profile.json";
            return this;
        }

        /**
         * time is the start of the window, which ends at 23:59 today at one-second detail; "08:00"
         * asks for today's heart rate from 08:00 to 23:59.
         */
        public Builder createActivitiesHeartRateIntradayEndpoint(String time) {
            fitbitEndpointUrl = "https://api.fitbit.com/1/user/-/activities/heart/date/today/1d/1sec/time/" + time + "/23:59" + ".json";
            return this;
        }

        public FitBitEndpoint build() {
            return new FitBitEndpoint(this);
        }


    }


}
