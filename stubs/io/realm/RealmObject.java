// Stand-in for io.realm.RealmObject (Realm has no JVM runtime). The object's state (unmanaged,
// stored or deleted) lives in the in-memory ObjectStore, so this class declares no fields.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** True for an unmanaged object or a stored one; false once it has been deleted. */
    public final boolean isValid() {
        return ObjectStore.get().isValid(this);
    }

    /** Removes this stored object; needs a write transaction. */
    public final void deleteFromRealm() {
        ObjectStore.get().deleteFromRealm(this);
    }
}
