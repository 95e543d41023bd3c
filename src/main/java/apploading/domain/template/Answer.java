/*
 * A stored answer option whose fields are read only through getters. id is the primary key, so two
 * Answers with the same id stand for the same stored row.
 */
package apploading.domain.template;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An answer option. section, when set, is the section the answer opens (a smart section).
 */
public class Answer extends RealmObject {
    @PrimaryKey
    private int id;
    private String label;
    private boolean requiredInfo;
    private boolean defaultValue;
    private int rank;
    /**
     * A link to a stored Section rather than a copy; it is null when the answer opens no section.
     */
    private Section section;

    public Answer() {
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequiredInfo() {
        return requiredInfo;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public int getRank() {
        return rank;
    }

    public Section getSection() {
        return section;
    }
}
