/*
 * Realm-stored holder for the time an audit last started, kept as text.
 */
package apploading.domain.schedule;

import io.realm.RealmObject;

public class LastAudit extends RealmObject {
    public String startedTime;
    
    public LastAudit() {
    }
}
