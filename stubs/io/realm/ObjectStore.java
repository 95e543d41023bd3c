// Part of the io.realm stand-in (Realm has no JVM runtime): the in-memory object store shared by
// every Realm instance of the process. A table per model class holds the stored ("managed")
// instances themselves, so reading or setting their fields reads or changes the stored data.
// Persisted fields are the non-static, non-transient, non-final fields, found by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class ObjectStore {

    /**
     * Data lives only in this process's memory and is lost when it ends, unlike Realm, which keeps
     * it in a file.
     */
    private static final ObjectStore INSTANCE = new ObjectStore();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /**
     * Stored rows are plain shared objects, so any thread can read them and sees writes at once,
     * even before commit, whereas Realm confines managed objects to their thread and shows changes
     * only after commit.
     */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** TRUE: stored; FALSE: deleted; absent: unmanaged. */
    private final Map<Object, Boolean> states = new IdentityHashMap<>();
    private Thread writer;
    /** Bumped on every write, so RealmResults know when to run their query again. */
    private volatile long version;

    static ObjectStore get() {
        return INSTANCE;
    }

    long version() {
        return version;
    }

    // ---- transactions

    synchronized void beginTransaction() {
        Thread me = Thread.currentThread();
        if (writer == me) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        boolean interrupted = false;
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            me.interrupt();
        }
        writer = me;
    }

    synchronized void commitTransaction() {
        adopt();
        endTransaction();
    }

    /**
     * Nothing is rolled back here or anywhere in this store: changes land on the stored rows as
     * they are made, whereas Realm's cancelTransaction discards a transaction's changes.
     */
    synchronized void endTransaction() {
        if (writer == Thread.currentThread()) {
            writer = null;
            version++;
            notifyAll();
        }
    }

    synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    synchronized void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        version++;
    }

    // ---- object state

    synchronized boolean isValid(Object object) {
        return states.get(object) != Boolean.FALSE;
    }

    synchronized void deleteFromRealm(Object object) {
        checkWrite();
        delete(Collections.singletonList(object));
    }

    // ---- reading

    synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    synchronized <E> List<E> select(Class<E> clazz, Predicate<Object> where, Comparator<Object> order) {
        List<E> found = new ArrayList<>();
        for (Object row : table(clazz)) {
            if (where.test(row)) {
                found.add(clazz.cast(row));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    // ---- writing

    /**
     * The stored counterpart of src: src itself when it is stored (or deleted), else the row with
     * its primary key updated in place, or else a deep copy in a new row. copied maps each source
     * object to its stored one.
     */
    synchronized Object copyIn(Object src, Map<Object, Object> copied) {
        if (!(src instanceof RealmModel)) {
            return copyValue(src);
        }
        if (states.containsKey(src)) {
            return src;
        }
        Object target = copied.get(src);
        if (target != null) {
            return target;
        }
        Class<?> clazz = src.getClass();
        Field key = primaryKey(clazz);
        if (key != null) {
            Object value = read(src, key);
            for (Object row : table(clazz)) {
                if (Objects.equals(read(row, key), value)) {
                    target = row;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            if (key != null) {
                write(target, key, read(src, key));
            }
            table(clazz).add(target);
            states.put(target, Boolean.TRUE);
        }
        copied.put(src, target);
        for (Field field : fields(clazz)) {
            Object value = read(src, field);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        items.add(copyIn(item, copied));
                    }
                }
                write(target, field, managedList(read(target, field), items));
            } else {
                write(target, field, copyIn(value, copied));
            }
        }
        version++;
        return target;
    }

    /** What a managed RealmList stores for items: stored objects are kept, the others copied in. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> link(Collection<? extends E> items) {
        checkWrite();
        Map<Object, Object> copied = new IdentityHashMap<>();
        List<E> linked = new ArrayList<>();
        for (E item : items) {
            linked.add((E) copyIn(item, copied));
        }
        return linked;
    }

    /** The current managed list (or a new one) holding exactly items. */
    @SuppressWarnings("unchecked")
    private static RealmList<Object> managedList(Object current, List<Object> items) {
        RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).managed
                ? (RealmList<Object>) current : new RealmList<>();
        list.reset(items);
        return list;
    }

    /**
     * At commit, what plain setters left on stored objects (a new list, an unmanaged object) is
     * stored too, so stored objects link only to stored ones (real Realm's setters act at once).
     */
    @SuppressWarnings("unchecked")
    private void adopt() {
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (List<Object> rows : new ArrayList<>(tables.values())) {
            for (Object row : new ArrayList<>(rows)) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(row, field);
                    if (RealmList.class.isAssignableFrom(field.getType())
                            && (value == null || !((RealmList<?>) value).managed)) {
                        List<Object> items = new ArrayList<>();
                        if (value != null) {
                            for (Object item : (RealmList<?>) value) {
                                items.add(copyIn(item, copied));
                            }
                        }
                        write(row, field, managedList(null, items));
                    } else if (value instanceof RealmList) {
                        // set() leaves the list's modCount alone, so open iterators stay usable.
                        RealmList<Object> list = (RealmList<Object>) value;
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i, copyIn(list.get(i), copied));
                        }
                    } else if (value instanceof RealmModel) {
                        write(row, field, copyIn(value, copied));
                    }
                }
            }
        }
    }

    /** Deletes the stored objects among objects and drops every link to them, as Realm does. */
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (states.get(object) == Boolean.TRUE) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> rows : tables.values()) {
            rows.removeIf(gone::contains);
        }
        for (Object object : gone) {
            states.put(object, Boolean.FALSE);
        }
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(row, field);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).unlink(gone);
                    } else if (gone.contains(value)) {
                        write(row, field, null);
                    }
                }
            }
        }
        version++;
    }

    synchronized void deleteAll() {
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                states.put(row, Boolean.FALSE);
            }
        }
        tables.clear();
        version++;
    }

    /** A detached deep copy; copied maps each stored object to its copy. */
    synchronized Object copyOut(Object src, Map<Object, Object> copied) {
        if (!(src instanceof RealmModel)) {
            return copyValue(src);
        }
        Object copy = copied.get(src);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(src.getClass());
        copied.put(src, copy);
        for (Field field : fields(src.getClass())) {
            Object value = read(src, field);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copyOut(item, copied));
                }
                value = list;
            } else {
                value = copyOut(value, copied);
            }
            write(copy, field, value);
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        // Only Date is copied; a byte[] stays shared between source and stored row, unlike Realm,
        // which keeps its own copy of binary data.
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    // ---- reflection

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> t = c; t != null && t != RealmObject.class && t != Object.class; t = t.getSuperclass()) {
                for (Field field : t.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && !Modifier.isFinal(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The declared type at the end of a dotted field path; a RealmList stands for its elements. */
    static Class<?> typeOf(Class<?> clazz, String path) {
        Class<?> type = clazz;
        for (String name : path.split("\\.")) {
            Field field = field(type, name);
            type = field.getType();
            if (RealmList.class.isAssignableFrom(type)) {
                type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
        }
        return type;
    }

    /** The values at the end of a field path; a link list yields one value per element. */
    static List<Object> values(Object row, String[] path) {
        List<Object> level = Collections.singletonList(row);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object object : level) {
                Object value = read(object, field(object.getClass(), path[i]));
                if (i < path.length - 1 && value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else if (i == path.length - 1 || value != null) {
                    next.add(value);
                }
            }
            level = next;
        }
        return level;
    }

    /** Orders by a field's value, nulls first when ascending. */
    @SuppressWarnings("unchecked")
    static Comparator<Object> comparator(String fieldName, Sort sortOrder) {
        Comparator<Object> ascending = Comparator.comparing(
                row -> (Comparable<Object>) read(row, field(row.getClass(), fieldName)),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a no-argument constructor", e);
        }
    }
}
