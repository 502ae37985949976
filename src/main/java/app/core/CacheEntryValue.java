/*
 * AutoValue value holding optional raw bytes alongside an iterable of qh1 items.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheEntryValue
{

    @Nullable
    public abstract byte[] bytes();

    public abstract Iterable<qh1> items();
}
