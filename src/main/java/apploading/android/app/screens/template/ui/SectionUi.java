/*
 * Realm-stored section of a report screen, holding its numeric id, its name, the list of its
 * question entries, whether those questions are shuffled, and the id of the report it belongs to.
 * The full constructor gives each instance a random UUID as its primary key, so sections that
 * share a numeric id still get distinct keys.
 */
package apploading.android.app.screens.template.ui;

import apploading.android.utils.RealmUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class SectionUi extends RealmObject implements RealmUtils.IRealmCascade {
    /**
     * Primary key. It stays null after the no-argument constructor until setLocalId is called.
     */
    @PrimaryKey
    private String localId;
    private int id;
    private String name;
    private RealmList<QuestionUi> questions;
    private boolean randomize;
    private String reportId;

    public SectionUi() {
        // New sections start with an empty question list rather than null.
        questions = new RealmList<>();
    }

    public SectionUi(int id, String name, String reportId, boolean randomize) {
        questions = new RealmList<>();
        this.reportId = reportId;
        localId = UUID.randomUUID().toString();
        this.id = id;
        this.name = name;
        this.randomize = randomize;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<QuestionUi> getQuestions() {
        return questions;
    }

    public void setQuestions(RealmList<QuestionUi> questions) {
        this.questions = questions;
    }

    public boolean isRandomize() {
        return randomize;
    }

    public void setRandomize(boolean randomize) {
        this.randomize = randomize;
    }
}
