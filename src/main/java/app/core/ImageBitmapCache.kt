/*
 * Caps cached map icons at 2 MiB, counting each icon's bitmap bytes.
 */
package app.core

import android.util.LruCache

private class ImageBitmapCache : LruCache<CacheKey, MapIcon>(2 * 1024 * 1024) {

    override fun sizeOf(key: CacheKey, value: MapIcon): Int = value.bitmap.byteCount
}
