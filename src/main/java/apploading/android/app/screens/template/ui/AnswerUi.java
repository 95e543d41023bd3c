/*
 * Realm-persisted answer option of a template question, holding its id, text, two flags, a rank
 * and a smart section id.
 */
package apploading.android.app.screens.template.ui;

import apploading.android.utils.RealmUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class AnswerUi extends RealmObject implements RealmUtils.IRealmCascade {

    @PrimaryKey
    private String localId;
    private int id;
    private String text;
    private boolean requiredInfo;
    private boolean defaultValue;
    private int smartSectionId;
    private int rank;

    /**
     * No-argument constructor for Realm. It leaves localId null and every other field at its
     * default.
     */
    public AnswerUi() {
    }

    /**
     * Each option built here gets a fresh random UUID as localId, so two calls with the same
     * answerId still produce distinct primary keys. smartSectionId is not set here and stays 0.
     */
    public AnswerUi(int answerId, String text, boolean requiredInfo, boolean defaultValue, int rank) {
        this.rank = rank;
        this.localId = UUID.randomUUID().toString();
        this.id = answerId;
        this.text = text;
        this.requiredInfo = requiredInfo;
        this.defaultValue = defaultValue;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRequiredInfo() {
        return requiredInfo;
    }

    public void setRequiredInfo(boolean requiredInfo) {
        this.requiredInfo = requiredInfo;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getSmartSectionId() {
        return smartSectionId;
    }

    public void setSmartSectionId(int smartSectionId) {
        this.smartSectionId = smartSectionId;
    }

    /**
     * rank can only be set through the full constructor, since the class has no setter for it.
     */
    public int getRank() {
        return rank;
    }
}
