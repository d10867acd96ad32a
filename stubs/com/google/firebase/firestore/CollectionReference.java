// Stand-in for Firestore's CollectionReference (com.google.firebase.firestore): a collection of the
// in-memory store, queried as a whole; add() stores an object under a new generated id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Random;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    CollectionReference(FirebaseFirestore db, String collectionPath) {
        super(db, collectionPath, null, Direction.ASCENDING, -1, null);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, collection, documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        DocumentReference ref = document(id.toString());
        db.write(Collections.singletonMap(ref.path, FirebaseFirestore.toData(data)));
        return Tasks.forResult(ref);
    }
}
