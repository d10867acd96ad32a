// Stand-in for Firestore's FirebaseFirestoreException (com.google.firebase.firestore), with its error code in the message.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { NOT_FOUND }

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(code + ": " + detailMessage);
    }
}
