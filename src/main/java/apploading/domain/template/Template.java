package apploading.domain.template;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A form template, read by Gson from the server and stored in Realm with its sections.
 */
public class Template extends RealmObject {
    @PrimaryKey
    private int id;
    private String type;
    private String updatedAt;
    private String urlIcon;
    private RealmList<Section> sections;

    public Template() {
        this.sections = new RealmList<>();
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public RealmList<Section> getSections() {
        return sections;
    }
}
