// Stand-in for io.realm.Realm (Realm has no JVM runtime). Every instance works on the one
// in-memory ObjectStore of the process; a write transaction belongs to the thread that began it.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    private static volatile boolean initialized;

    private final ObjectStore store = ObjectStore.get();

    private Realm() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Blocks while another thread holds the write transaction. */
    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /** Commits when execute returns; if it throws, the transaction is ended (nothing is rolled back). */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            store.endTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Stores a deep copy of object, and of the unmanaged objects it reaches; returns the stored copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkWrite();
        return (E) store.copyIn(object, false, new IdentityHashMap<>());
    }

    /** As copyToRealm, but a stored object with the same primary key is updated in place. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (ObjectStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        store.checkWrite();
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                stored.add(copyToRealmOrUpdate(object));
            }
        }
        return stored;
    }

    /** A detached deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        store.checkStored(realmObject);
        return (E) store.copyOut(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects != null) {
            IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
            for (E object : realmObjects) {
                store.checkStored(object);
                copies.add((E) store.copyOut(object, copied));
            }
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.checkWrite();
        store.delete(store.rows(clazz));
    }

    /** Empties the whole store. */
    public void deleteAll() {
        store.checkWrite();
        store.deleteAll();
    }

    /** Instances hold no resources. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
