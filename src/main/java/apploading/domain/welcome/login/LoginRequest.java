/*
 * Holds the login form values. The constructor takes user, password, time zone and language in
 * that order, and each field has only a getter, so the values cannot change after construction.
 */
package apploading.domain.welcome.login;

/**
 * The values PostLogin sends as the login form fields.
 */
public class LoginRequest {

    private String user;
    private String password;
    private String timezone;
    private String language;

    public LoginRequest(String user, String password, String timezone, String language) {
        this.user = user;
        this.password = password;
        this.timezone = timezone;
        this.language = language;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLanguage() {
        return language;
    }
}
