package apploading.domain;

/**
 * The user and password last typed at login, kept so the session can be renewed silently.
 */
public class UserCredentials {

    private String user;
    private String password;

    public UserCredentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
