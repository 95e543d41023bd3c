// Stand-in for io.realm.Realm (Realm has no JVM runtime). Every instance works on the one
// in-memory ObjectStore of the process; a write transaction belongs to the thread that began it.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    private final ObjectStore store = ObjectStore.get();

    private Realm() {
    }

    /** The in-memory store needs no setup. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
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
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            store.endTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores a deep copy of object, and of the unmanaged objects it reaches (a stored object with
     * the same primary key is updated in place); returns the stored copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        store.checkWrite();
        return (E) store.copyIn(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyToRealm(object);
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
        return (E) store.copyOut(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects != null) {
            IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
            for (E object : realmObjects) {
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
