package apploading.android.app.api.header;

/**
 * The device language code, e.g. "es". ApiHeaders sets it before every request.
 */
public class LanguageHeader extends HttpHeader {

    public static final String HEADER_KEY = "Accept-Language";

    public LanguageHeader() {
        super(HEADER_KEY, null);
    }

    public void setValue(String language) {
        this.value = language;
    }
}
