/*
 * Declares a pool that takes Bitmaps back through put, hands them out by width, height and config,
 * and can be cleared or trimmed.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Pool of reusable {@link Bitmap}s.
 */
public interface BitmapPool {

    void put(Bitmap bitmap);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimToSize(int maxSize);

}
