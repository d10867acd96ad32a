// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase.auth): turns a
// Facebook access token into a credential; the user's uid is derived from the token.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        String uid = UUID.nameUUIDFromBytes(accessToken.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return new AuthCredential(uid, "Usuario de Facebook");
    }
}
