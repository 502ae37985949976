/*
 * Holds one non-null Android Context in a final field for later use.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder3 {
    public final Context context;

    public ContextHolder3(@NonNull Context context) {
        this.context = context;
    }
}
