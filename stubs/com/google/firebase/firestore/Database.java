package com.google.firebase.firestore;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's Firestore database, a server that can't be had here: records kept in memory
 * by path.
 */
public class Database {
    private static final Map<String, Map<String, Object>> records = new HashMap<>();

    public static void put(String path, Map<String, Object> record) {
        records.put(path, record);
    }

    public static void get(String path, OnSuccessListener<DocumentSnapshot> listener) {
        listener.onSuccess(new DocumentSnapshot(records.get(path)));
    }
}
