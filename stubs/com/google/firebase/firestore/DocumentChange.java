// Stand-in for Firestore's DocumentChange (com.google.firebase.firestore): one document added to,
// removed from or modified in a query's result, with its index before (oldIndex) and after (newIndex),
// counted as the changes are applied in turn: removals, then additions, then modifications.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    DocumentChange(Type type, QueryDocumentSnapshot document, int oldIndex, int newIndex) {
        this.type = type;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }

    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        List<String> current = new ArrayList<>();
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        Map<String, QueryDocumentSnapshot> now = new HashMap<>();
        for (QueryDocumentSnapshot d : before) {
            current.add(d.getId());
            old.put(d.getId(), d);
        }
        for (QueryDocumentSnapshot d : after) now.put(d.getId(), d);
        for (QueryDocumentSnapshot d : before) {
            if (now.containsKey(d.getId())) continue;
            int i = current.indexOf(d.getId());
            current.remove(i);
            changes.add(new DocumentChange(Type.REMOVED, d, i, -1));
        }
        for (int n = 0; n < after.size(); n++) {
            QueryDocumentSnapshot d = after.get(n);
            if (old.containsKey(d.getId())) continue;
            current.add(n, d.getId());
            changes.add(new DocumentChange(Type.ADDED, d, -1, n));
        }
        for (int n = 0; n < after.size(); n++) {
            QueryDocumentSnapshot d = after.get(n);
            if (!old.containsKey(d.getId()) || Objects.equals(old.get(d.getId()).data, d.data)) continue;
            int i = current.indexOf(d.getId());
            current.remove(i);
            current.add(n, d.getId());
            changes.add(new DocumentChange(Type.MODIFIED, d, i, n));
        }
        return changes;
    }
}
