// Stand-in for io.realm.internal.RealmObjectProxy (Realm has no JVM runtime). The in-memory store
// keeps the model instances themselves, so no class implements this interface.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
