package apploading.android.app.api.header;

/**
 * Carries the session token. Empty until ApiHeaders sets the stored token.
 */
public class AuthHeader extends HttpHeader {

    public static final String HEADER_KEY = "Authorization";

    public AuthHeader() {
        super(HEADER_KEY, null);
    }

    public void setValue(String token) {
        this.value = token;
    }
}
