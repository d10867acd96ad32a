// Stand-in for Firestore's Query (com.google.firebase.firestore): the documents of one collection of
// the in-memory store that have the orderBy field, in its order (then by id), optionally only those
// before an endBefore cursor, and only the last n with limitToLast. Its listener gets every document
// as ADDED first, then after each write what changed in the result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds each query as a new unchanging value; orderBy here replaces the earlier ordering rather
 * than adding one after it as in Firestore, and limitToLast needs no orderBy, where Firestore
 * throws IllegalStateException.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final String field;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot end;

    Query(FirebaseFirestore db, String collection, String field, Direction direction, long limit, DocumentSnapshot end) {
        this.db = db;
        this.collection = collection;
        this.field = field;
        this.direction = direction;
        this.limit = limit;
        this.end = end;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(db, collection, field, direction, limit, end);
    }

    public Query limitToLast(long limit) {
        return new Query(db, collection, field, direction, limit, end);
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return new Query(db, collection, field, direction, limit, snapshot);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            List<QueryDocumentSnapshot> last;

            @Override
            void check() {
                List<QueryDocumentSnapshot> now = run();
                List<DocumentChange> changes = DocumentChange.between(last == null ? new ArrayList<>() : last, now);
                boolean first = last == null;
                last = now;
                if (!first && changes.isEmpty()) return;
                QuerySnapshot snapshot = new QuerySnapshot(changes);
                post(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collection + "/";
        for (Map.Entry<String, Map<String, Object>> e : db.docs.entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix) || path.indexOf('/', prefix.length()) >= 0) continue;
            if (field != null && !e.getValue().containsKey(field)) continue;
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(
                    new DocumentReference(db, collection, path.substring(prefix.length())), e.getValue());
            if (end == null || compare(doc, end) < 0) result.add(doc);
        }
        result.sort(this::compare);
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(result.size() - (int) limit, result.size()));
        }
        return result;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        int c = field == null ? 0 : compareValues(a.data.get(field), b.data.get(field));
        if (c == 0) c = a.getId().compareTo(b.getId());
        return direction == Direction.DESCENDING ? -c : c;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        // Values of different types order here by class name, unlike Firestore, which uses a fixed
        // order of value types: null first, then booleans, then numbers.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
