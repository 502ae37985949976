/*
 * Resolves a value under a key from a Context and a Bundle, taking a Kotlin Continuation.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import kotlin.coroutines.Continuation;

public interface ValueResolver<T> {
    String getKey();

    Object getValue(Context context, Bundle bundle, Continuation<? super T> continuation);
}
