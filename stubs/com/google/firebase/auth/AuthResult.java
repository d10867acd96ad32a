// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth): the user signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
