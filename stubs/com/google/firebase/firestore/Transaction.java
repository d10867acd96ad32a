// Stand-in for Firestore's Transaction (com.google.firebase.firestore): reads the in-memory store and
// collects writes, which FirebaseFirestore.runTransaction applies together when the function succeeds.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore db;
    /** Each write: {reference, field (null for set), value or whole data}. */
    final List<Object[]> writes = new ArrayList<>();

    Transaction(FirebaseFirestore db) {
        this.db = db;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return new DocumentSnapshot(documentRef, db.docs.get(documentRef.path));
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(new Object[] {documentRef, null, data});
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        writes.add(new Object[] {documentRef, field, value});
        return this;
    }
}
