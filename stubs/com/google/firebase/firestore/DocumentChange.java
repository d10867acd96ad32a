// Stand-in for Firestore's DocumentChange (com.google.firebase.firestore): one document added to,
// removed from or modified in a query's result, with its index in the new result (newIndex; -1 when
// removed). Removals come first, then additions, then modifications.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Works out the changes by comparing document ids and stored data; it has no getOldIndex, unlike
 * Firestore's DocumentChange, which also gives each change's index in the previous result.
 */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int newIndex;

    DocumentChange(Type type, QueryDocumentSnapshot document, int newIndex) {
        this.type = type;
        this.document = document;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public int getNewIndex() {
        return newIndex;
    }

    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        Set<String> now = new HashSet<>();
        for (QueryDocumentSnapshot d : before) old.put(d.getId(), d);
        for (QueryDocumentSnapshot d : after) now.add(d.getId());
        for (QueryDocumentSnapshot d : before) {
            if (!now.contains(d.getId())) changes.add(new DocumentChange(Type.REMOVED, d, -1));
        }
        for (int n = 0; n < after.size(); n++) {
            QueryDocumentSnapshot d = after.get(n);
            if (!old.containsKey(d.getId())) changes.add(new DocumentChange(Type.ADDED, d, n));
        }
        for (int n = 0; n < after.size(); n++) {
            QueryDocumentSnapshot d = after.get(n);
            QueryDocumentSnapshot o = old.get(d.getId());
            if (o != null && !Objects.equals(o.data, d.data)) changes.add(new DocumentChange(Type.MODIFIED, d, n));
        }
        return changes;
    }
}
