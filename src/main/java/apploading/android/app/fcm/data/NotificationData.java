/*
 * Holds a push notification's title and description. Only Builder can create it, because the
 * constructor is private; build() copies the builder's current values, and a field that was never
 * set stays null.
 */
package apploading.android.app.fcm.data;

/**
 * Title and text of a system notification shown for a push.
 */
public class NotificationData {

    public String title;
    public String description;

    private NotificationData(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
    }

    public static final class Builder {
        private String title;
        private String description;

        public Builder() {
        }

        /**
         * Each setter returns the builder for chaining; setting a field twice keeps the last
         * value.
         */
        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public NotificationData build() {
            return new NotificationData(this);
        }
    }
}
