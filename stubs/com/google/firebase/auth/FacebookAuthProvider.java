// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase.auth): turns a
// Facebook access token into a credential for a plain Facebook user.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("Usuario de Facebook");
    }
}
