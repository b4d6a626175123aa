package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for the database library: a snapshot of one record.
 */
public class DocumentSnapshot {
    private final Map<String, Object> record;

    public DocumentSnapshot(Map<String, Object> record) {
        this.record = record;
    }

    // A new object of the class with the record's fields set on it, or null when there is no record.
    public <T> T toObject(Class<T> type) {
        if (record == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : record.entrySet()) {
                Field field = type.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(object, entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
