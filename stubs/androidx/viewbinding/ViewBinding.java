// Stand-in for androidx.viewbinding (made by the Android Gradle plugin; no registry serves it):
// the type that the binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
