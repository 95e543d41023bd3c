// Stand-in for io.realm.RealmList (Realm has no JVM runtime). Unmanaged it is a plain ArrayList.
// Managed (a field of a stored object) it needs a write transaction to change, and the objects
// added to it are stored too (by primary key when the class has one), as with real Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class RealmList<E> extends ArrayList<E> {

    transient boolean managed;

    public RealmList() {
    }

    @Override
    public boolean add(E object) {
        return managed ? super.add(linked(Collections.singletonList(object)).get(0)) : super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        return super.addAll(managed ? linked(objects) : objects);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> objects) {
        return super.addAll(index, managed ? linked(objects) : objects);
    }

    @Override
    public void clear() {
        if (managed) {
            ObjectStore.get().checkWrite();
        }
        super.clear();
    }

    /** Deletes every element from the store and empties the list; managed lists only. */
    public boolean deleteAllFromRealm() {
        checkManaged();
        ObjectStore store = ObjectStore.get();
        store.checkWrite();
        List<E> elements = new ArrayList<>(this);
        store.delete(elements);
        super.clear();
        return !elements.isEmpty();
    }

    /** A live view of the elements ordered by a field; managed lists only. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        checkManaged();
        if (!isEmpty()) {
            ObjectStore.field(get(0).getClass(), fieldName);
        }
        Comparator<Object> order = ObjectStore.comparator(fieldName, sortOrder);
        return new RealmResults<>(() -> {
            List<E> rows = new ArrayList<>(this);
            rows.sort(order);
            return rows;
        });
    }

    private void checkManaged() {
        if (!managed) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }

    private List<E> linked(Collection<? extends E> objects) {
        return ObjectStore.get().link(objects);
    }

    // The store's own changes below leave modCount alone, as real Realm's do: open iterators go on.

    /** Makes this a managed list holding exactly items. */
    @SuppressWarnings("unchecked")
    void reset(List<?> items) {
        int count = modCount;
        managed = true;
        super.clear();
        super.addAll((Collection<? extends E>) items);
        modCount = count;
    }

    /** Drops deleted objects. */
    void unlink(Set<Object> deleted) {
        int count = modCount;
        removeIf(deleted::contains);
        modCount = count;
    }
}
