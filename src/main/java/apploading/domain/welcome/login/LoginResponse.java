package apploading.domain.welcome.login;

import apploading.android.app.fitbit.FitbitAppData;

/**
 * Login reply read by Gson. id is the session token sent back in the Authorization header, userId
 * the id of the logged user.
 */
public class LoginResponse {

    private String id;
    private int userId;
    private FitbitAppData fitbitAppData;
    private User user;

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public FitbitAppData getFitbitAppData() {
        return fitbitAppData;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        private String role;

        public String getRole() {
            return role;
        }
    }
}
