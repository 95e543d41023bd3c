package apploading.android.utils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RealmUtils {

    /**
     * Marks a model whose objects are deleted together with the object that holds them.
     */
    public interface IRealmCascade {
    }

    /**
     * Deletes the object and, first, every IRealmCascade object reachable from it through fields of
     * model type and RealmList fields, recursively. Must run inside a transaction.
     */
    public static void deleteCascade(RealmModel object) {
        deleteCascade(object, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private static void deleteCascade(RealmModel object, Set<Object> visited) {
        if (object == null || !visited.add(object)) return;

        for (Class<?> type = object.getClass(); type != null && type != RealmObject.class && type != Object.class;
             type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value instanceof IRealmCascade && value instanceof RealmModel) {
                    deleteCascade((RealmModel) value, visited);
                } else if (value instanceof RealmList) {
                    // A copy, as deleting an element may also remove it from the list.
                    List<Object> children = new ArrayList<>();
                    for (Object child : (RealmList<?>) value) {
                        children.add(child);
                    }
                    for (Object child : children) {
                        if (child instanceof IRealmCascade && child instanceof RealmModel) {
                            deleteCascade((RealmModel) child, visited);
                        }
                    }
                }
            }
        }

        if (object instanceof RealmObject && ((RealmObject) object).isValid()) {
            ((RealmObject) object).deleteFromRealm();
        }
    }
}
