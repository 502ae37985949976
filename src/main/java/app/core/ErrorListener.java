/*
 * Single-method callback that receives a non-null exception.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ErrorListener {
    void onError(@NonNull Exception e);
}
