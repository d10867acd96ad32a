// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth): who signs in.
package com.google.firebase.auth;

public class AuthCredential {
    final String uid;
    final String displayName;

    AuthCredential(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }
}
