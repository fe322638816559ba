// Stand-in for the Firebase SDK class (in-process, no server): a read of a node's children, ordered
// by key or by a child path, filtered and limited; the order of the calls does not matter.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private List<String> orderBy; // null: by key
    private boolean hasEqual;
    private String equal;
    private String start;
    private int first = -1;
    private int last = -1;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.hasEqual = hasEqual;
        q.equal = equal;
        q.start = start;
        q.first = first;
        q.last = last;
        return q;
    }

    /**
     * Firebase throws on a second orderBy call, but here the later call replaces the earlier one.
     */
    public Query orderByChild(String childPath) {
        Query q = copy();
        q.orderBy = Values.split(childPath);
        return q;
    }

    public Query orderByKey() {
        Query q = copy();
        q.orderBy = null;
        return q;
    }

    /**
     * Firebase refuses equalTo combined with startAt, but here both filters apply.
     */
    public Query equalTo(String value) {
        Query q = copy();
        q.hasEqual = true;
        q.equal = value;
        return q;
    }

    /** Inclusive lower bound. */
    public Query startAt(String value) {
        Query q = copy();
        q.start = value;
        return q;
    }

    /**
     * Firebase rejects a limit that is not positive, or a second limit. This stub takes 0 as no
     * children and applies limitToFirst before limitToLast.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.first = limit;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.last = limit;
        return q;
    }

    /** The answer comes later on the main thread, with the data as it was at this call. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object value = db.read(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (!(value instanceof Map)) return new DataSnapshot(key, value);
        List<Map.Entry<String, Object>> kids = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            Object v = orderBy == null ? e.getKey() : Values.at(e.getValue(), orderBy);
            if (hasEqual && !Objects.equals(v, equal)) continue;
            if (start != null && (orderBy == null ? Values.KEYS.compare(e.getKey(), start) : Values.compare(v, start)) < 0) continue;
            kids.add(e);
        }
        if (orderBy != null) {
            kids.sort((a, b) -> {
                int r = Values.compare(Values.at(a.getValue(), orderBy), Values.at(b.getValue(), orderBy));
                return r != 0 ? r : Values.KEYS.compare(a.getKey(), b.getKey());
            });
        }
        if (first >= 0 && kids.size() > first) kids = kids.subList(0, first);
        if (last >= 0 && kids.size() > last) kids = kids.subList(kids.size() - last, kids.size());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kids) out.put(e.getKey(), e.getValue());
        return new DataSnapshot(key, out.isEmpty() ? null : out);
    }
}
