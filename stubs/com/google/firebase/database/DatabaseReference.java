// Stand-in for the Firebase SDK class (in-process, no server): a path in the in-process tree. Writes
// apply at once; their Task completes later on the main thread, as the server's answer would.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long pushCount = new Random().nextLong() >>> 16;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    public DatabaseReference child(String childPath) {
        List<String> p = new ArrayList<>(path);
        p.addAll(Values.split(childPath));
        return new DatabaseReference(db, p);
    }

    /** A child with a new unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(pushKey());
    }

    private static synchronized String pushKey() {
        char[] key = new char[20];
        long time = System.currentTimeMillis();
        long count = ++pushCount;
        for (int i = 7; i >= 0; i--, time >>>= 6) key[i] = KEY_CHARS.charAt((int) (time & 63));
        for (int i = 19; i >= 8; i--, count >>>= 6) key[i] = KEY_CHARS.charAt((int) (count & 63));
        return new String(key);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the node; null removes it. */
    public Task<Void> setValue(Object value) {
        db.write(path, Values.toTree(value));
        return answered();
    }

    /** Sets each entry's child (keys may be paths); a null value removes that child. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (db) {
            for (Map.Entry<String, Object> e : update.entrySet()) {
                List<String> p = new ArrayList<>(path);
                p.addAll(Values.split(e.getKey()));
                db.write(p, Values.toTree(e.getValue()));
            }
        }
        return answered();
    }

    private static Task<Void> answered() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }
}
