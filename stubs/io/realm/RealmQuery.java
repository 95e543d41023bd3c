// Stand-in for io.realm.RealmQuery (Realm has no JVM runtime): conditions on the Java fields of a
// model class, evaluated over the in-memory ObjectStore. Conditions join with AND; or() starts a
// new alternative of the current group (so AND binds tighter); beginGroup/endGroup nest. A dotted
// path goes through links, and matches when any linked value does.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, byte.class, Byte.class, boolean.class, Boolean.class);
    private static final Set<Class<?>> INTEGERS = Set.of(Integer.class, Long.class, Short.class, Byte.class);

    private final Class<E> clazz;
    /** Open groups, innermost first; a group is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, Integer.class, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, Boolean.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, Integer.class, v -> !sameNumber(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, null, Objects::nonNull);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return condition(fieldName, Date.class, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Date.class, v -> v != null && !((Date) v).before(value));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Date.class, v -> v != null && !((Date) v).after(value));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        Predicate<Object> group = matcher(groups.pop());
        return add(group);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        ObjectStore.field(clazz, fieldName);
        order = ObjectStore.comparator(fieldName, sortOrder);
        return this;
    }

    public E findFirst() {
        List<E> rows = ObjectStore.get().select(clazz, where(), order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A live result: the query runs again after each write to the store. */
    public RealmResults<E> findAll() {
        Predicate<Object> where = where();
        Comparator<Object> sortOrder = order;
        return new RealmResults<>(() -> ObjectStore.get().select(clazz, where, sortOrder));
    }

    private RealmQuery<E> condition(String path, Class<?> argumentType, Predicate<Object> test) {
        Class<?> declared = ObjectStore.typeOf(clazz, path);
        Class<?> type = BOXES.getOrDefault(declared, declared);
        if (argumentType != null && !(argumentType == Integer.class ? INTEGERS.contains(type) : argumentType == type)) {
            throw new IllegalArgumentException("Field '" + path + "': type mismatch. Was "
                    + argumentType.getSimpleName() + ", expected " + type.getSimpleName() + ".");
        }
        String[] names = path.split("\\.");
        return add(row -> ObjectStore.values(row, names).stream().anyMatch(test));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private Predicate<Object> where() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return matcher(groups.peek());
    }

    /** OR of the alternatives, each the AND of its conditions; taken as they are now. */
    private static Predicate<Object> matcher(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> alternative : group) {
            alternatives.add(new ArrayList<>(alternative));
        }
        return row -> alternatives.stream().anyMatch(a -> a.stream().allMatch(c -> c.test(row)));
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean sameNumber(Object fieldValue, Integer value) {
        return value == null ? fieldValue == null
                : fieldValue != null && ((Number) fieldValue).longValue() == value.longValue();
    }
}
