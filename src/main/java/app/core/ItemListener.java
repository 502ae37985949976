/*
 * Callback for LifecycleCallbacks items being added or removed; both methods receive a non-null
 * item.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ItemListener {
    void onItemAdded(@NonNull LifecycleCallbacks item);

    void onItemRemoved(@NonNull LifecycleCallbacks item);
}
