// Stand-in for Firestore's ListenerRegistration (com.google.firebase.firestore): remove() stops the
// listener; it is not called again after that.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
