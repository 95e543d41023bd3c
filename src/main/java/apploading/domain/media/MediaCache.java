/*
 * Stores, as a Realm object, a media URL paired with a path, set by the two-argument constructor.
 */
package apploading.domain.media;

import io.realm.RealmObject;

public class MediaCache extends RealmObject {

    public MediaCache(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public MediaCache() {

    }

    public String url;

    public String path;
}
