/*
 * Realm-stored view of one visible day: the visibility date, its periodicity date and an hour
 * window, all kept as strings. There are no setters, so the code here cannot change these values
 * after creation.
 */
package apploading.domain.schedule;

import io.realm.RealmObject;

public class VisibilityByDay extends RealmObject {
    private String visibilityDate;
    private String periodicityDate;
    private String hour;
    private String endHour;

    public VisibilityByDay() {
    }

    public String getVisibilityDate() {
        return visibilityDate;
    }

    public String getPeriodicityDate() {
        return periodicityDate;
    }

    public String getHour() {
        return hour;
    }

    public String getEndHour() {
        return endHour;
    }
}
