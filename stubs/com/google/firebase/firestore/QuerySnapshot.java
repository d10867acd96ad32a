// Stand-in for Firestore's QuerySnapshot (com.google.firebase.firestore): what changed in a query's
// result since the listener's last call (everything, as ADDED, on the first call).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentChange> changes) {
        this.changes = changes;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
