/*
 * Memory cache contract: look up and store bitmaps by ImageCache.Key with extras and size, and
 * trim on request.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageLoadCallback {
    void trimMemory(int level);

    ImageCache.Entry get(ImageCache.Key key);

    void set(ImageCache.Key key, Bitmap bitmap, Map<String, ? extends Object> extras, int size);
}
