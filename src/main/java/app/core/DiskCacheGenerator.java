/*
 * Searches the disk cache for a transformed resource and, on a hit, hands the cache file to a
 * model loader's fetcher, which reports back through this object's data callbacks. startNext walks
 * source keys in the outer loop and resource classes in the inner loop, building a
 * ResourceCacheKey for each pair. The indexes resourceIndex, sourceIndex and modelLoaderIndex
 * persist across calls, so a later startNext resumes where the previous one stopped. The resource
 * classes for the model, resource and transcode classes are computed once and kept in the
 * registry's model-to-resource-class cache. onDataReady and onLoadFailed forward the fetcher's
 * result tagged as resource disk cache.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Looks up transformed resources in the disk cache and starts loading the first cache file
 * that one of the registered model loaders can handle.
 */
@SuppressWarnings("unchecked")
public final class DiskCacheGenerator implements DataFetcher2, DataFetcher.DataCallback<Object> {

    /**
     * The key of the cache file currently looked up.
     */
    public ResourceCacheKey cacheKey;

    public final DataFetcher2.FetcherCallback callback;

    /**
     * The model loaders for the current cache file.
     */
    public List<LoadRegistry<File, ?>> modelLoaders;

    /**
     * Position of the next loader to try in modelLoaders; reset to 0 on each cache hit.
     */
    public int modelLoaderIndex;

    /**
     * Index into the registered resource classes; starts before the first one.
     */
    public int resourceIndex = -1;

    public final DecodeHelper<?> helper;

    /**
     * Index into the cache keys of the request.
     */
    public int sourceIndex;

    /**
     * The load data whose fetcher is currently loading the cache file.
     */
    public volatile LoadRegistry.LoadEntry<?> loadData;

    /**
     * Source key of the last cache hit, passed on by onDataReady.
     */
    public Charsets sourceKey;

    /**
     * The cache file found for the current key.
     */
    public File cacheFile;

    /**
     * Set once cancel() has been called.
     */
    public volatile boolean cancelled;

    public DiskCacheGenerator(DecodeHelper<?> helper, DataFetcher2.FetcherCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * Starts loading the next cache file that a model loader can handle.
     *
     * @return true if a load was started, false if there is nothing left to try.
     */
    @Override
    public final boolean startNext() {
        // With no cache keys there is nothing to look up.
        ArrayList<Charsets> sortedKeys = helper.getCacheKeys();
        if (sortedKeys.isEmpty()) {
            return false;
        }

        DecodeHelper<?> decodeHelper = helper;
        Registry glide = decodeHelper.glideContext.registry;
        Class<?> dataClass = decodeHelper.model.getClass();
        Class<?> resourceClass = decodeHelper.resourceClass;
        Class<?> transcodeClass = decodeHelper.transcodeClass;
        ModelToResourceClassCache registry = glide.modelToResourceClassCache;
        // Borrows the registry's reusable lookup key, or makes a new one if it is not there, and
        // points it at the current classes.
        MultiClassKey key = registry.resourceClassKeyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        }
        else {
            key.first = dataClass;
            key.second = resourceClass;
            key.third = transcodeClass;
        }
        List<Class<?>> registeredResourceClasses;
        synchronized (registry.registeredResourceClassCache) {
            registeredResourceClasses = registry.registeredResourceClassCache.get(key);
        }
        // The borrowed key is handed back for reuse by the next lookup.
        registry.resourceClassKeyRef.set(key);
        if (registeredResourceClasses == null) {
            // A resource class qualifies when some data class the model loaders produce can be
            // decoded to it and some transcoder turns it into the transcode class; duplicates are
            // skipped so each class is tried once.
            ArrayList<Class<?>> computedResourceClasses = new ArrayList<>();
            ModelLoaderRegistry registryHolder = glide.modelLoaderRegistry;
            List<? extends Class<?>> dataClasses;
            synchronized (registryHolder) {
                dataClasses = registryHolder.multiModelLoaderFactory.getDataClasses(dataClass);
            }
            for (Class<?> cls : dataClasses) {
                List<? extends Class<?>> dataTypeRegistrations = glide.decoderRegistry.getResourceClasses(cls, resourceClass);
                for (Class<?> registeredResourceClass : dataTypeRegistrations) {
                    List<?> transcodeClasses = glide.transcoderRegistry.getTranscodeClasses(registeredResourceClass, transcodeClass);
                    if (!transcodeClasses.isEmpty() && !computedResourceClasses.contains(registeredResourceClass)) {
                        computedResourceClasses.add(registeredResourceClass);
                    }
                }
            }
            ModelToResourceClassCache registry2 = glide.modelToResourceClassCache;
            registeredResourceClasses = Collections.unmodifiableList(computedResourceClasses);
            synchronized (registry2.registeredResourceClassCache) {
                // A fresh key is stored because the borrowed one is mutable and is changed by
                // later lookups.
                registry2.registeredResourceClassCache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), registeredResourceClasses);
            }
        }
        // Without any load path, a File transcode just reports nothing to try; any other target
        // throws.
        if (registeredResourceClasses.isEmpty()) {
            if (File.class.equals(helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from "
                    + String.valueOf(helper.model.getClass()) + " to " + helper.transcodeClass);
        }
        // Each pass either returns after trying the loaders of a found cache file, or advances to
        // the next source key and resource class pair and probes the cache.
        while (true) {
            if (modelLoaders != null && hasNextModelLoader()) {
                // Cleared first, so loadData only ever holds load data built for the current
                // attempt.
                loadData = null;
                boolean started = false;
                while (!started && hasNextModelLoader()) {
                    List<LoadRegistry<File, ?>> modelLoaders = this.modelLoaders;
                    LoadRegistry loader = modelLoaders.get(modelLoaderIndex++);
                    File file = cacheFile;
                    DecodeHelper<?> helper = this.helper;
                    this.loadData = loader.buildLoadData(file, helper.width, helper.height, helper.options);
                    // A loader is used only if it builds load data and the helper has a load path
                    // for its fetcher's data class; otherwise the next loader is tried.
                    if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                        loadData.fetcher.loadData(helper.priority, this);
                        started = true;
                    }
                }
                // If every loader of this file was rejected, false is returned; a later call finds
                // the loaders exhausted and moves on to the next pair.
                return started;
            }
            // resourceIndex starts at -1, so the first increment selects class 0. With 2 source
            // keys and 3 classes the pairs run (0,0), (0,1), (0,2), (1,0), and after (1,2)
            // sourceIndex becomes 2 and the search ends.
            resourceIndex++;
            if (resourceIndex >= registeredResourceClasses.size()) {
                sourceIndex++;
                if (sourceIndex >= sortedKeys.size()) {
                    return false;
                }
                resourceIndex = 0;
            }
            Charsets sourceKey = sortedKeys.get(sourceIndex);
            Class<?> resourceClass2 = registeredResourceClasses.get(resourceIndex);
            Transformation<?> transformation = helper.getTransformation(resourceClass2);
            DecodeHelper<?> helper2 = helper;
            cacheKey = new ResourceCacheKey(helper2.glideContext.arrayPool, sourceKey, helper2.signature, helper2.width, helper2.height, transformation, resourceClass2, helper2.options);
            File file = ((DecodeJob.DiskCacheProvider) helper2.diskCacheProvider).getDiskCache().get(cacheKey);
            cacheFile = file;
            // On a miss, modelLoaders keeps its old exhausted list, so the next pass advances
            // again; on a hit, the next pass tries the file's loaders.
            if (file != null) {
                this.sourceKey = sourceKey;
                modelLoaders = helper.glideContext.registry.getModelLoaders(file);
                modelLoaderIndex = 0;
            }
        }
    }

    /**
     * Only called after modelLoaders has been checked to be non-null.
     */
    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public final void onLoadFailed(@NonNull Exception e) {
        // Reports against the cache key being tried, using the fetcher still held in loadData.
        callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        cancelled = true;
        // Read once into a local because the volatile field can change between the null check and
        // the cancel.
        LoadRegistry.LoadEntry<?> loadEntry = loadData;
        if (loadEntry != null) {
            loadEntry.fetcher.cancel();
        }
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, cacheKey);
    }
}
