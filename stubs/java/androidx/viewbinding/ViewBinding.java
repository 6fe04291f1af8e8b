/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served here).
 * The generated binding classes implement it; only the member they override is declared.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
