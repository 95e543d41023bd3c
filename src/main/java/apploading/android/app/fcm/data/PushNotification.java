/*
 * Mutable value object describing one local notification for InternalPushManager: its title, text,
 * icons, a progress flag, whether it may be removed by the kill methods, a push type that selects
 * the layout, and a form id. Instances come from the nested Builder, which starts from defaults.
 * The setters allow later changes, and InternalPushManager uses one to shift the id.
 */
package apploading.android.app.fcm.data;

import android.graphics.Bitmap;

public class PushNotification {

    /**
     * Same value as InternalPushManager's own constant, so killKillableNotifications cancels every
     * notification that kept this default id.
     */
    private static final int PUSH_NOTIFICATION_ID = 1234;

    private int id;
    private String title;
    private String text;
    private boolean hasProgressbar;
    private Bitmap largeIcon;
    private int smallIcon;
    /**
     * When false, InternalPushManager moves the id away from the default so that
     * killKillableNotifications leaves the notification alone.
     */
    private boolean canBeKilled;

    /**
     * Matched against InternalPushManager's PUSH_TYPE_ constants, and any unmatched value gets the
     * default layout. It must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private String pushType;

    private String formId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHasProgressbar() {
        return hasProgressbar;
    }

    public void setHasProgressbar(boolean hasProgressbar) {
        this.hasProgressbar = hasProgressbar;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public boolean isCanBeKilled() {
        return canBeKilled;
    }

    public void setCanBeKilled(boolean canBeKilled) {
        this.canBeKilled = canBeKilled;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Copies each builder field as it stands, including any null passed to a with method.
     */
    public PushNotification(Builder builder) {
        this.title = builder.title;
        this.text = builder.text;
        this.hasProgressbar = builder.hasProgressbar;
        this.largeIcon = builder.largeIcon;
        this.smallIcon = builder.smallIcon;
        this.canBeKilled = builder.canBeKilled;
        this.id = builder.id;
        this.pushType = builder.pushType;
        this.formId = builder.formId;
    }

    public static final class Builder {

        private int id;
        private String title;
        private String text;
        private boolean hasProgressbar;
        private Bitmap largeIcon;
        private int smallIcon;
        private boolean canBeKilled;
        private String pushType;

        private String formId;

        /**
         * smallIcon is not set here and stays 0. The sync layout passes it to setSmallIcon, so
         * sync notifications need withSmallIcon.
         */
        public Builder() {
            // Assign optional arguments

            this.title = "";
            this.text = "";
            this.hasProgressbar = false;
            this.largeIcon = null;
            this.canBeKilled = true;
            this.id = PUSH_NOTIFICATION_ID;
            this.pushType = "default";
            this.formId = "";
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Builder withHasProgressbar(boolean hasProgressbar) {
            this.hasProgressbar = hasProgressbar;
            return this;
        }

        public Builder withLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder withSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder withCanBeKilled(boolean canBeKilled) {
            this.canBeKilled = canBeKilled;
            return this;
        }

        public Builder withPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        public Builder withFormId(String formId) {
            this.formId = formId;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several notifications.
         */
        public PushNotification build() {
            return new PushNotification(this);
        }
    }
}
