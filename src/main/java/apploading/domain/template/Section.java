/*
 * A stored section whose question and child-section lists are created empty by the constructor, so
 * a new object returns empty lists rather than null. Because the child list holds Sections,
 * sections can nest inside each other.
 */
package apploading.domain.template;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A template section. It holds its questions and child sections; rank orders the sections of a
 * template.
 */
public class Section extends RealmObject {
    @PrimaryKey
    private int id;
    private String title;
    private int rank;
    /**
     * No constructor sets this field, so it can be null and callers must check it.
     */
    private SectionExtraInfo extraInfo;
    private RealmList<Question> questions;
    private RealmList<Section> sections;

    public Section() {
        this.questions = new RealmList<>();
        this.sections = new RealmList<>();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public SectionExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public RealmList<Question> getQuestions() {
        return questions;
    }

    public RealmList<Section> getSections() {
        return sections;
    }
}
