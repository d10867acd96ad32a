// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth): the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;

    FirebaseUser(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The stand-in has no profile photos. */
    public Uri getPhotoUrl() {
        return null;
    }
}
