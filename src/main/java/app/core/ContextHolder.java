/*
 * Holds one Android Context, fixed at construction, for code that passes it around.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {

  public final Context context;

  public ContextHolder(@NonNull Context context) {
    this.context = context;
  }

}
