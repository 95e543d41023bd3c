// Stand-in for io.realm.RealmResults (Realm has no JVM runtime): a live, read-only list of stored
// objects. Its rows are computed again after any write to the store; an iterator walks a snapshot.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> source;
    private List<E> rows;
    private long version;

    RealmResults(Supplier<List<E>> source) {
        this.source = source;
    }

    private List<E> rows() {
        long current = ObjectStore.get().version();
        if (rows == null || version != current) {
            rows = Collections.unmodifiableList(source.get());
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Deletes every row from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        ObjectStore store = ObjectStore.get();
        store.checkWrite();
        List<E> deleted = rows();
        store.delete(deleted);
        return !deleted.isEmpty();
    }
}
