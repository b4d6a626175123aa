package f.f.c.f;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's Firebase database, a server that can't be had here: records kept in memory
 * by path.
 */
public class Database {
    private static final Map<String, Map<String, Object>> records = new HashMap<>();

    public static void put(String path, Map<String, Object> record) {
        records.put(path, record);
    }

    public static void get(String path, OnSuccessListener<g_2> listener) {
        listener.onSuccess(new g_2(records.get(path)));
    }
}
