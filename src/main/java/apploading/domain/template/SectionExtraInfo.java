package apploading.domain.template;

import io.realm.RealmObject;

/**
 * Section options. randomize shows the section's questions in a random order.
 */
public class SectionExtraInfo extends RealmObject {
    private boolean randomize;

    public SectionExtraInfo() {
    }

    public boolean isRandomize() {
        return randomize;
    }
}
