package apploading.android.app.api.error;

/**
 * The "error" object of an error reply, e.g. {"error":{"message":"Invalid password"}}.
 */
public class ApiError {
    private String message;

    public String getMessage() {
        return message;
    }
}
