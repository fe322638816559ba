// Stand-in for the Firebase SDK class (in-process, no server): one tree of values per database URL.
// A new instance starts with the JSON tree of the file named by the system property
// "firebase.database.seed", when set.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private Object root;

    private FirebaseDatabase() {
        String seed = System.getProperty("firebase.database.seed");
        if (seed == null) return;
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            root = Values.toTree(new Gson().fromJson(in, Object.class));
        } catch (IOException e) {
            throw new IllegalStateException("firebase.database.seed: " + seed, e);
        }
    }

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) INSTANCES.put(url, db = new FirebaseDatabase());
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new java.util.ArrayList<String>());
    }

    /** A copy of the node at {@code path}, null when absent. */
    synchronized Object read(List<String> path) {
        return Values.copy(Values.at(root, path));
    }

    /** Stores an already converted value (null removes); parents left empty go too. */
    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, value);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(Values.KEYS);
        String key = path.get(i);
        Object child = put(m.get(key), path, i + 1, value);
        if (child == null) m.remove(key); else m.put(key, child);
        return m.isEmpty() ? null : m;
    }
}
