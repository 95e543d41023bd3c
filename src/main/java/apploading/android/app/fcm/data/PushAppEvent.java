package apploading.android.app.fcm.data;

import com.google.gson.Gson;

/**
 * Data of a push app event: the app state when the push arrived (e.g. "background") and its text.
 */
public class PushAppEvent {

    private String state;
    private String description;

    public PushAppEvent(String state, String description) {
        this.state = state;
        this.description = description;
    }

    /**
     * A JSON object, e.g. {"state":"background","description":"New form"}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
