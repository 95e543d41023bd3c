/*
 * Holds one recorded event as a Realm object: an answer id, a question id, a date string and a
 * type string. Values enter either through the setters or through the nested Builder, whose
 * private constructor copies them in through those same setters. Each public getter and setter
 * goes through a realmGet$ or realmSet$ accessor. A Realm proxy subclass that overrides those
 * accessors can therefore read and write the stored row, while a plain instance just uses its own
 * fields.
 */
package apploading.android.app.screens.template.views.timeevent;

import io.realm.RealmObject;
import io.realm.apploading_android_app_screens_template_views_timeevent_TimeEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TimeEvent extends RealmObject
        implements apploading_android_app_screens_template_views_timeevent_TimeEventRealmProxyInterface {

    private int answerId;
    private String date;
    private int questionId;
    private String type;

    /**
     * Realm needs a public no-argument constructor; when the instance is a Realm proxy, the object
     * context is injected before any field is touched.
     */
    public TimeEvent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fills the object from the builder through the setters; unset builder ints arrive as 0 and
     * unset strings as null.
     */
    private TimeEvent(Builder builder) {
        setAnswerId(builder.answerId);
        setDate(builder.date);
        setQuestionId(builder.questionId);
        setType(builder.type);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setAnswerId(int answerId) {
        this.realmSet$answerId(answerId);
    }

    public int getAnswerId() {
        return realmGet$answerId();
    }

    public void setDate(String date) {
        this.realmSet$date(date);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setQuestionId(int questionId) {
        this.realmSet$questionId(questionId);
    }

    public int getQuestionId() {
        return realmGet$questionId();
    }

    public void setType(String type) {
        this.realmSet$type(type);
    }

    public String getType() {
        return realmGet$type();
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors rather than the fields, so that a proxy prints its
        // stored values.
        return "TimeEvent{" +
                "answerId = '" + realmGet$answerId() + '\'' +
                ",date = '" + realmGet$date() + '\'' +
                ",questionId = '" + realmGet$questionId() + '\'' +
                ",type = '" + realmGet$type() + '\'' +
                "}";
    }

    @Override
    public int realmGet$answerId() {
        return answerId;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$questionId() {
        return questionId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$answerId(int answerId) {
        this.answerId = answerId;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$questionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Collects values before the object exists; each with method returns the same builder for
     * chaining, and build can be called more than once, giving a new TimeEvent each time.
     */
    public static final class Builder {
        private int answerId;
        private String date;
        private int questionId;
        private String type;

        public Builder withAnswerId(int answerId) {
            this.answerId = answerId;
            return this;
        }

        public Builder withDate(String date) {
            this.date = date;
            return this;
        }

        public Builder withQuestionId(int questionId) {
            this.questionId = questionId;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public TimeEvent build() {
            return new TimeEvent(this);
        }
    }
}
