// Stand-in for the Facebook SDK's CallbackManager (com.facebook): the stand-in LoginManager answers its
// callback itself, so no activity result is ever for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
