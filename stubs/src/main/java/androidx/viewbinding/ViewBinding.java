/* Stand-in for androidx.viewbinding (Google's Maven only): the one interface the checked-in bindings implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
