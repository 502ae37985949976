/*
 * Image lookup that checks imageCache first and falls back to loadCallback to create a task;
 * stores go only to imageCache.
 */
package app.core;

import java.util.Map;

public final class TwoLevelCache implements ImageLoader2 {

    public final ImageCache imageCache;
    public final ImageLoadCallback loadCallback;

    public TwoLevelCache(ImageCache imageCache, ImageLoadCallback imageLoadCallback) {
        this.imageCache = imageCache;
        this.loadCallback = imageLoadCallback;
    }

    @Override
    public final void trimMemory(int i) {
        this.imageCache.trimMemory(i);
        this.loadCallback.onProgress(i);
    }

    @Override
    public final ImageLoader2.ImageTask get(ImageLoader2.ImageRequest imageRequest) {
        ImageLoader2.ImageTask imageTask = this.imageCache.get(imageRequest);
        // A null from the cache counts as a miss, so a stored task is returned before any new one
        // is created.
        return imageTask == null ? this.loadCallback.createTask(imageRequest) : imageTask;
    }

    @Override
    public final void put(ImageLoader2.ImageRequest imageRequest, ImageLoader2.ImageTask imageTask) {
        Map headers = MapUtils.copy(imageRequest.headers);
        // Stores the bitmap and extras, not the task, under a new request rebuilt from the url and
        // headers; both maps pass through MapUtils.copy.
        ImageLoader2.ImageRequest request = new ImageLoader2.ImageRequest(imageRequest.url, headers);
        Map extras = MapUtils.copy(imageTask.extras);
        this.imageCache.put(request, imageTask.bitmap, extras);
    }
}
