/*
 * Single-method callback that receives a non-null Intent to handle.
 */
package app.core;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IntentHandler {
    void handle(@NonNull Intent intent);
}
