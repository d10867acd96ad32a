// Stand-in for AndroidX ViewBinding's interface (androidx.viewbinding.ViewBinding), which generated
// binding classes implement.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
