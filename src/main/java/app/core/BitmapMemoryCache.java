/*
 * Caches decoded bitmaps per image request as weak references, so the cache never keeps a bitmap
 * alive and an entry goes dead once the collector frees it. onImageLoaded files each new bitmap
 * into the request's list, ordered by descending generation, and createTask answers a request with
 * the first live bitmap in that list. onImageLoaded, and createTask when the request has a list,
 * bump a shared counter and run trim once every eleven counted calls; onProgress can also force a
 * trim. Every public method except trim synchronizes on the instance, and the calls to trim made
 * here happen under that lock.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BitmapMemoryCache implements ImageLoadCallback {

    /**
     * Maps each request to its entries, highest generation first; a key stays until trim finds
     * none of its bitmaps alive.
     */
    public final LinkedHashMap<ImageLoader2.ImageRequest, ArrayList<CacheEntry>> cacheMap = new LinkedHashMap<>();
    /**
     * Counts calls since the last trim, shared by createTask and onImageLoaded; trim resets it to
     * zero.
     */
    public int putCount;

    @Override
    public synchronized void onProgress(int progress) {
        // Trims for any value of 10 or more except exactly 20; for example 5 and 20 do nothing
        // while 10 and 40 trim.
        if (progress >= 10 && progress != 20) {
            trim();
        }
    }

    @Override
    public synchronized ImageLoader2.ImageTask createTask(ImageLoader2.ImageRequest request) {
        List<CacheEntry> cacheEntries = cacheMap.get(request);
        // No list means the request was never stored or trim removed it; returning here also
        // leaves putCount unchanged.
        if (cacheEntries == null) {
            return null;
        }

        ImageLoader2.ImageTask matchedTask = null;
        int i = 0;
        int len = cacheEntries.size();
        // The list is sorted by descending generation, so the first entry whose weak reference
        // still yields a bitmap is the newest live one; dead entries are skipped here, not
        // removed.
        while (i < len) {
            CacheEntry entry = cacheEntries.get(i);
            Bitmap bmp = entry.bitmapRef.get();
            ImageLoader2.ImageTask newTask = null;
            if (bmp != null) {
                newTask = new ImageLoader2.ImageTask(bmp, entry.metadata);
            }
            if (newTask != null) {
                matchedTask = newTask;
                break;
            }
            i++;
        }
        // The test sees the old count: at 10 this call trims and trim resets the counter to 0, so
        // one trim follows every eleven counted calls.
        if (this.putCount++ >= 10) {
            trim();
        }
        return matchedTask;
    }

    @Override
    public synchronized void onImageLoaded(ImageLoader2.ImageRequest request, Bitmap bitmap, Map<String, ?> metadata, int generation) {
        final ArrayList<CacheEntry> list;
        Object listObj = cacheMap.get(request);
        ArrayList<CacheEntry> list2 = (ArrayList<CacheEntry>) listObj;
        if (list2 == null) {
            list = new ArrayList<>();
            cacheMap.put(request, list);
        } else {
            list = list2;
        }

        // The identity hash gives a cheap mismatch test before the weak reference's referent is
        // compared with the bitmap.
        final int identityHash = System.identityHashCode(bitmap);
        final CacheEntry cacheEntry = new CacheEntry(identityHash, new WeakReference<>(bitmap), metadata, generation);

        // Entries are kept ordered by descending generation; an entry for the same bitmap is replaced.
        boolean append = true;
        int i = 0;
        int size = list.size();
        while (true) {
            if (i >= size) break;

            CacheEntry cacheEntry2 = list.get(i);
            // Newer entries are passed over so the new one lands before the first entry of equal
            // or older generation; for generations [5, 3, 1] and a new generation 3 it stops at
            // index 1.
            if (generation < cacheEntry2.generation) {
                i++;
                continue;
            }

            // At that position the same bitmap is replaced in place; anything else is inserted
            // ahead of it, so [5, 3, 1] becomes [5, 3new, 3, 1].
            if (cacheEntry2.identityHash != identityHash || cacheEntry2.bitmapRef.get() != bitmap) {
                list.add(i, cacheEntry);
            } else {
                list.set(i, cacheEntry);
            }

            append = false;
            break;
        }
        // Reached only when the list is empty or every entry is newer, so the entry goes at the
        // end.
        if (append) {
            list.add(cacheEntry);
        }

        if (this.putCount++ >= 10) {
            trim();
        }
    }

    // Drops entries whose bitmaps have been garbage collected.
    @VisibleForTesting
    public final void trim() {
        this.putCount = 0;
        Iterator<ArrayList<CacheEntry>> it = this.cacheMap.values().iterator();
        while (it.hasNext()) {
            ArrayList<CacheEntry> cacheList = it.next();
            // An empty or single-entry list is dropped whole when firstOrNull yields no entry or
            // that entry's bitmap is gone.
            if (cacheList.size() <= 1) {
                CacheEntry entry = ListUtils2.firstOrNull(cacheList);
                Reference<Bitmap> ref;
                if (entry == null || (ref = entry.bitmapRef) == null) {
                    ref = null;
                }
                Bitmap bitmap = ref != null ? ref.get() : null;
                if (bitmap == null) it.remove();
            } else {
                ArrayList<CacheEntry> entries = cacheList;

                // desV counts removals, so index - desV is the element's current position; [live,
                // dead, dead, live] loses position 1 twice and ends as [live, live].
                int desV = 0;
                int size = cacheList.size();
                for (int index = 0; index < size; index++) {
                    if (entries.get(index - desV).bitmapRef.get() == null) {
                        entries.remove(index - desV);
                        desV++;
                    }
                }

                // Removing through the iterator keeps the loop over the map's values valid.
                if (entries.isEmpty()) it.remove();
            }
        }
    }

    @VisibleForTesting
    public static final class CacheEntry {
        public final int identityHash;

        /**
         * A null referent marks the entry as dead for trim and createTask.
         */
        public final WeakReference<Bitmap> bitmapRef;

        public final Map<String, Object> metadata;
        public final int generation;

        public CacheEntry(int identityHash, WeakReference<Bitmap> weakReference, Map<String, ?> metadata, int generation) {
            this.identityHash = identityHash;
            this.bitmapRef = weakReference;
            // Unchecked cast; the map passed in is stored by reference.
            this.metadata = (Map<String, Object>) metadata;
            this.generation = generation;
        }
    }
}
