package apploading.domain.events;

import com.google.gson.Gson;

import java.util.Date;

/**
 * One form in the data of a "Refresh forms" app event. finishDate is set only for expired forms.
 */
public class SchedulesAppEventData {

    public int id;
    public String title;
    public boolean expired;
    public Date finishDate;

    /**
     * A JSON object, e.g. {"id":3,"title":"Daily","expired":false}; a null finishDate is left out.
     * The caller joins these into a JSON array.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
