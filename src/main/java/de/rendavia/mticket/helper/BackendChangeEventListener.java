package de.rendavia.mticket.helper;

import androidx.annotation.NonNull;

/**
 * Told when the active backend changes (keys of the old and new backend) or a change fails.
 */
public interface BackendChangeEventListener {
    void onBackendChangeError(@NonNull Throwable e);

    void onBackendChanged(String oldKey, String newKey);
}
