/*
 * Realm-persisted comment and image attachment for an answer value, which it refers to by
 * answerValueId. Each instance gets a random UUID primary key on creation. Setting an image URL
 * also stamps a creation time. The Builder orders its setter calls so that its own time value
 * replaces that stamp.
 */
package apploading.android.app.screens.template.ui;

import apploading.android.utils.RealmUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ExtraInfoUi extends RealmObject implements RealmUtils.IRealmCascade {

    @PrimaryKey
    private String localId;
    private String comment;
    private String imageUrl;
    /**
     * Milliseconds since the epoch, in the form System.currentTimeMillis returns.
     */
    private long imageCreatedAt;
    private String answerValueId;

    public ExtraInfoUi() {
        this.localId = UUID.randomUUID().toString();
    }

    /**
     * setImageCreatedAt runs after setImageUrl, so the builder's time replaces the stamp that
     * setImageUrl wrote. If withImageCreatedAt was never called, the stored value is 0.
     */
    private ExtraInfoUi(Builder builder) {
        setLocalId(UUID.randomUUID().toString());
        setAnswerValueId(builder.answerValueId);
        setComment(builder.comment);
        setImageUrl(builder.imageUrl);
        setImageCreatedAt(builder.imageCreatedAt);
    }

    public String getAnswerValueId() {
        return answerValueId;
    }

    public void setAnswerValueId(String answerValueId) {
        this.answerValueId = answerValueId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Stamps imageCreatedAt with the current time on every call, even when the URL is null or
     * unchanged. To keep a different time, call setImageCreatedAt afterwards.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageCreatedAt = System.currentTimeMillis();
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getImageCreatedAt() {
        return imageCreatedAt;
    }

    public void setImageCreatedAt(long imageCreatedAt) {
        this.imageCreatedAt = imageCreatedAt;
    }

    /**
     * Each build() creates a new instance with its own UUID, so one builder can produce several
     * distinct records with the same content.
     */
    public static final class Builder {
        private String comment;
        private String imageUrl;
        private String answerValueId;
        private long imageCreatedAt;
        public Builder() {
        }

        public Builder withAnswerValueId(String answerValueId) {
            this.answerValueId = answerValueId;
            return this;
        }
        public Builder withComment(String val) {
            comment = val;
            return this;
        }
        public Builder withImageUrl(String val) {
            imageUrl = val;
            return this;
        }
        public Builder withImageCreatedAt(long val) {
            imageCreatedAt = val;
            return this;
        }
        public ExtraInfoUi build() {
            return new ExtraInfoUi(this);
        }
    }
}
