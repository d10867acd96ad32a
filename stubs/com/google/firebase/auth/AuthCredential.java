// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth): who signs in.
package com.google.firebase.auth;

public class AuthCredential {
    final String displayName;

    AuthCredential(String displayName) {
        this.displayName = displayName;
    }
}
