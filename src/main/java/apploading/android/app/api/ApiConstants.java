/*
 * Holds the relative endpoint paths that the ApiService annotations resolve against BASE_URL, plus
 * the timeout and retry numbers that ApiModule reads when it builds the HTTP client.
 */
package apploading.android.app.api;

public class ApiConstants {

    /**
     * The base comes from the "api.base.url" system property when it is set, else from the default
     * shown, and it must end in a slash so that Retrofit appends the relative paths rather than
     * replacing the last segment.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.admin.health-portal.example/api/");

    public static final String LOGIN = "ApplicationUsers/login?include=user";
    public static final String RESET_PASS_WITH_EMAIL = "ApplicationUsers/reset";
    public static final String CHANGE_PASSWORD = "ApplicationUsers/change-password";
    public static final String UPDATE_PASSWORD = "ApplicationUsers/reset-password";
    public static final String USER_LOGOUT = "ApplicationUsers/logout";
    public static final String USER = "ApplicationUsers/{id}";
    public static final String SCREENINGS = "ApplicationUsers/{id}/screenings";
    public static final String GET_SCHEDULE = "ApplicationUsers/{id}/schedule";
    public static final String UPDATE_USER = "ApplicationUsers";
    public static final String SUBSCRIBE_DEVICE = "Devices/subscribe";
    public static final String GET_FULL_TEMPLATE = "Templates/getFullTemplate";
    public static final String POST_REPORT_ENDPOINT = "Audits/save";
    public static final String UPLOAD_IMAGE = "Containers/clinicovery/upload";

    /**
     * Unlike the other entries this is already a full address, joined to BASE_URL once at class
     * initialisation, not a path relative to the Retrofit base.
     */
    public final static String DOWNLOAD_IMAGE = BASE_URL + "Containers/clinicovery/download/";
    public static final String APP_EVENT = "DeviceEvents";
    public static final String GET_QUICKGUIDE = "getQuickguide";

    public static final String FITBIT = "Devices/fitbitToken";
    public static final String FITBIT_APP_DATA = "ApplicationUsers/{id}/FitbitAppData";
    public static final String LOGOUT_FITBIT = "Devices/revokeFitbitToken";

    /**
     * ApiModule applies this in seconds to both the connect and read timeouts, so each may wait up
     * to 1000 seconds.
     */
    public static final int TIMEOUT = 1000;
    /**
     * Counts every attempt including the first, so a failing call is sent at most three times.
     */
    public static final int RETRY_COUNT = 3;
}
