// Stand-in for Cloud Firestore's Query: equality filters and orderings over one collection of the in-memory
// database, run when get() is called.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each whereEqualTo or orderBy call copies the filter lists into a new Query. get() scans the
 * whole collection, keeps the documents that match, sorts them and returns snapshots of copied
 * fields.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore mDb;
    final String mCollection;
    private final List<Map.Entry<String, Object>> mEquals;
    private final List<Map.Entry<String, Direction>> mOrders;

    Query(FirebaseFirestore db, String collection, List<Map.Entry<String, Object>> equals, List<Map.Entry<String, Direction>> orders) {
        mDb = db;
        mCollection = collection;
        mEquals = equals;
        mOrders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<String, Object>> equals = new ArrayList<>(mEquals);
        equals.add(new AbstractMap.SimpleEntry<>(field, value));
        return new Query(mDb, mCollection, equals, mOrders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Map.Entry<String, Direction>> orders = new ArrayList<>(mOrders);
        orders.add(new AbstractMap.SimpleEntry<>(field, direction));
        return new Query(mDb, mCollection, mEquals, orders);
    }

    public Task<QuerySnapshot> get() {
        if (FirebaseFirestore.denyReads) return Tasks.forException(new IllegalStateException("UNAVAILABLE: " + mCollection));
        return Tasks.forResult(run());
    }

    private QuerySnapshot run() {
        List<Map<String, Object>> found = new ArrayList<>();
        // Unlike Firestore, this stub runs every query as a full scan with no index, so an
        // equality filter combined with an ordering on another field needs no composite index.
        for (Map<String, Object> fields : mDb.docs(mCollection).values()) {
            if (matches(fields)) found.add(fields);
        }
        found.sort(order());
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (Map<String, Object> fields : found) {
            documents.add(new DocumentSnapshot(new HashMap<>(fields)));
        }
        return new QuerySnapshot(documents);
    }

    // As in Firestore, a document without an ordered field is left out.
    private boolean matches(Map<String, Object> fields) {
        for (Map.Entry<String, Object> equal : mEquals) {
            if (!fields.containsKey(equal.getKey()) || compare(fields.get(equal.getKey()), equal.getValue()) != 0) {
                return false;
            }
        }
        for (Map.Entry<String, Direction> order : mOrders) {
            if (!fields.containsKey(order.getKey())) return false;
        }
        return true;
    }

    private Comparator<Map<String, Object>> order() {
        return (x, y) -> {
            for (Map.Entry<String, Direction> order : mOrders) {
                int result = compare(x.get(order.getKey()), y.get(order.getKey()));
                if (result != 0) return order.getValue() == Direction.ASCENDING ? result : -result;
            }
            return 0;
        };
    }

    // Firestore's order of values: null, booleans, numbers, strings; then others, compared by equality only.
    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        int rank = Integer.compare(rank(x), rank(y));
        if (rank != 0 || x == null) return rank;
        if (x instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        if (x instanceof Comparable) return ((Comparable<Object>) x).compareTo(y);
        return x.equals(y) ? 0 : 1;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
