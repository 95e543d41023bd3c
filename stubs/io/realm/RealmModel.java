// Stand-in for io.realm.RealmModel (Realm has no JVM runtime): the marker of every stored model class.
package io.realm;

public interface RealmModel {
}
