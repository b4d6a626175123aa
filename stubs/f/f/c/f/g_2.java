package f.f.c.f;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for outside code under an obfuscated name: a snapshot of one database record.
 */
public class g_2 {
    private final Map<String, Object> record;

    public g_2(Map<String, Object> record) {
        this.record = record;
    }

    // A new object of the class with the record's fields set on it, or null when there is no record.
    public <T> T a(Class<T> type) {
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
