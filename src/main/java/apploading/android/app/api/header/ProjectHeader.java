/*
 * Supplies the value for the Project request header, which ApiHeaders adds only when getValue
 * returns non-empty text.
 */
package apploading.android.app.api.header;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * Add the "Project" header if set.
 */

public class ProjectHeader extends HttpHeader {

    public static final String HEADER_KEY = "Project";
    public static final String HEADER_VALUE = "";
    private String headerValue = "";

    public ProjectHeader() {
        super(HEADER_KEY, HEADER_VALUE);
    }

    @Override
    public String getValue() {
        // Null and empty are both reported as null, so after clear or setValue("") the header is
        // left out of requests.
        if (TextUtils.isEmpty(headerValue)) {
            return null;
        } else {
            return headerValue;
        }
    }

    public void setValue(String project) {
        Timber.v("Setting User-Agent headerValue to %s", project);
        this.headerValue = project;
    }

    public void clear() {
        setValue(null);
    }

    public String getHeaderValue() {
        return headerValue;
    }
}
