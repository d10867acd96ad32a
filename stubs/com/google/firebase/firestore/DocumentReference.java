// Stand-in for Firestore's DocumentReference (com.google.firebase.firestore): names one document of
// the in-memory store; its listener gets the document at once and again after each change of it.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    final FirebaseFirestore db;
    final String path;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.id = id;
        this.path = collection + "/" + id;
    }

    public String getId() {
        return id;
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            boolean first = true;
            Map<String, Object> last;

            @Override
            void check() {
                Map<String, Object> now = db.docs.get(path);
                if (!first && Objects.equals(now, last)) return;
                first = false;
                last = now;
                DocumentSnapshot snapshot = new DocumentSnapshot(DocumentReference.this, now);
                post(() -> listener.onEvent(snapshot, null));
            }
        });
    }
}
