/*
 * Holds the error payload decoded from a failed API body; getMessage returns null when no error
 * object was present.
 */
package apploading.android.app.api.error;

public class ApiResponse {
    private ApiError error;

    public ApiError getError() {
        return error;
    }

    public String getMessage() {
        return error != null ? error.getMessage() : null;
    }
}
