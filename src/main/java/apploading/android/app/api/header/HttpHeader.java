package apploading.android.app.api.header;

/**
 * A request header that ApiHeaders adds to every call when its value is not empty.
 */
public abstract class HttpHeader {

    private final String key;
    protected String value;

    public HttpHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
