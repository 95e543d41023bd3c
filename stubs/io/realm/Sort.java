// Stand-in for io.realm.Sort (Realm has no JVM runtime): the order of a sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
