// Stand-in for Firestore's QueryDocumentSnapshot (com.google.firebase.firestore): a document that is
// part of a query's result.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        super(ref, data);
    }
}
