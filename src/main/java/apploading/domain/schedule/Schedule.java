/*
 * Realm-stored schedule tying a template and a user to a list of PeriodicitiesItem rules, with an
 * update stamp kept as text. Instances come either from the no-argument constructor, which Realm
 * requires, or from Builder. Builder's build() copies every builder field, including its pre-drawn
 * negative id, into a new Schedule.
 */
package apploading.domain.schedule;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Schedule extends RealmObject {
    @PrimaryKey
    private int id;
    private int templateId;
    private String title;
    private int userId;
    private RealmList<PeriodicitiesItem> periodicities;
    private String updatedAt;

    public Schedule() {
        // Starting with an empty list keeps getPeriodicities from returning null for schedules
        // made this way.
        this.periodicities = new RealmList<>();
    }

    public Schedule(Builder builder) {
        // Overwritten below by the builder's list, which is null when withPeriodicities was never
        // called, so getPeriodicities can then return null.
        this.periodicities = new RealmList<>();

        // The id is drawn once when the Builder is created, so calling build() twice on one
        // Builder gives two schedules with the same id.
        this.id = builder.id;
        this.templateId = builder.templateId;
        this.userId = builder.userId;
        this.title = builder.title;
        this.periodicities = builder.periodicities;
        this.updatedAt = builder.updatedAt;
    }

    public int getId() {
        return id;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<PeriodicitiesItem> getPeriodicities() {
        return periodicities;
    }

    public int getUserId() {
        return userId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public static final class Builder {
        /**
         * There is no id setter, so every Builder draws its own id once, from -1 to
         * -Integer.MAX_VALUE: below the server's ids, so a local schedule never replaces one of
         * them, and over a range wide enough that two local ones all but never meet.
         */
        private int id = -1 - (int) (Math.random() * Integer.MAX_VALUE);
        /**
         * templateId and userId stay 0 if their with-methods are never called.
         */
        private int templateId;
        private String title;
        private int userId;
        private RealmList<PeriodicitiesItem> periodicities;
        private String updatedAt;

        public Builder withTemplateId(int templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder withUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list is stored by reference and handed to the Schedule as is, so later changes to it
         * show in the built Schedule.
         */
        public Builder withPeriodicities(RealmList<PeriodicitiesItem> periodicities) {
            this.periodicities = periodicities;
            return this;
        }

        public Builder withUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }


        public Schedule build() {
            return new Schedule(this);
        }
    }
}
