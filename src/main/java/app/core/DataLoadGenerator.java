/*
 * Walks the decode helper's load entries and starts a fetch for the first one whose data source is
 * disk-cacheable or whose data class has a load path. Data left in dataToCache is written to the
 * disk cache on the next startNext, and a cache generator over that source key is then tried
 * before any further entries. Callbacks are forwarded outward with the current entry's data
 * source. loadStep is never reset, so each entry is tried at most once per instance.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class DataLoadGenerator implements DataFetcher2,
        DataFetcher2.FetcherCallback {
    public final DataFetcher2.FetcherCallback callback;
    public DataCacheKey currentKey;
    public DataCacheGenerator cacheGenerator;
    public Object dataToCache;
    public final DecodeHelper<?> decodeHelper;
    public volatile LoadRegistry.LoadEntry<?> loadData;
    public int loadStep;
    public volatile boolean cancelled;

    public DataLoadGenerator(DecodeHelper<?> decodeHelper, DataFetcher2.FetcherCallback fetcherCallback) {
        this.decodeHelper = decodeHelper;
        this.callback = fetcherCallback;
    }

    @Override
    public final void onDataFetcherFailed(Charsets key, Exception exception, DataFetcher<?> fetcher, DataSource dataSource) {
        // Reports the current entry's data source instead of the one passed in, so loadData must
        // still be set when this is called.
        this.callback.onDataFetcherFailed(key, exception, fetcher, this.loadData.fetcher.getDataSource());
    }

    private void cacheData(Object obj) {
        int precision = TraceUtils.PRECISION;
        SystemClock.elapsedRealtimeNanos();
        try {
            Datum encoder = this.decodeHelper.getSourceEncoder(obj);
            DataFetcherGenerator writer = new DataFetcherGenerator<>(encoder, obj, this.decodeHelper.options);
            this.currentKey = new DataCacheKey(this.loadData.sourceKey, this.decodeHelper.signature);
            ((LoadEngine.CacheProvider) this.decodeHelper.diskCacheProvider).getDiskCache().put(this.currentKey, writer);
            if (Log.isLoggable("SourceGenerator", 2)) {
                String.valueOf(this.currentKey);
                obj.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }
        } finally {
            // Runs even if encoding or the cache write throws. In that case the exception
            // propagates and no cache generator is created.
            this.loadData.fetcher.cleanup();
        }
        // The written data is then read back through a cache generator over just this source key,
        // with this object as its callback.
        this.cacheGenerator = new DataCacheGenerator(Collections.singletonList(this.loadData.sourceKey), this.decodeHelper, this);
    }

    @Override
    public final boolean startNext() {
        // dataToCache is cleared before caching, so a later call does not write the same data
        // again, even if caching throws.
        if (this.dataToCache != null) {
            Object obj = this.dataToCache;
            this.dataToCache = null;
            cacheData(obj);
        }
        DataCacheGenerator generator = this.cacheGenerator;
        // If the cache generator starts a load, it handles this round. Otherwise it and the
        // current entry are dropped and the scan resumes.
        if (generator != null && generator.startNext()) {
            return true;
        }
        this.cacheGenerator = null;
        this.loadData = null;
        boolean z = false;
        while (!z) {
            // Null entries are skipped, and entries that are neither cacheable nor decodable pass
            // without a fetch. For example, with three entries where only the third qualifies,
            // loadStep ends at 3 and true is returned.
            if (!(this.loadStep < this.decodeHelper.getLoadData().size())) {
                break;
            }
            List<LoadRegistry.LoadEntry<?>> loadEntries = this.decodeHelper.getLoadData();
            int i = this.loadStep;
            this.loadStep = i + 1;
            this.loadData = loadEntries.get(i);
            if (this.loadData == null) {
                continue;
            } else if (this.decodeHelper.diskCacheStrategy.isDataCacheable(this.loadData.fetcher.getDataSource()) || ((LoadPathChecker) this.decodeHelper.getLoadPath(this.loadData.fetcher.getDataClass())) != null) {
                z = true;
                final LoadRegistry.LoadEntry<?> loadEntry = this.loadData;
                loadEntry.fetcher.load(this.decodeHelper.priority, new FetchCallbackAdapter(this, loadEntry));
            }
        }
        return z;
    }

    @Override
    public final void onDataFetcherReady(Charsets key, Object obj, DataFetcher<?> fetcher, DataSource dataSource, Charsets originalKey) {
        this.callback.onDataFetcherReady(key, obj, fetcher, this.loadData.fetcher.getDataSource(), key);
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
        LoadRegistry.LoadEntry<?> loadEntry = this.loadData;
        if (loadEntry != null) {
            loadEntry.fetcher.cancel();
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final void reschedule() {
        throw new UnsupportedOperationException();
    }
}
