/*
 * Declares a fetcher that can be started, cancelled and asked whether it is cancelled. It also
 * declares the callback the fetcher uses to report ready data with its source and keys, a failure,
 * or a reschedule request.
 */
package app.core;

import androidx.annotation.Nullable;

public interface DataFetcher2 {

    boolean startNext();

    void cancel();

    boolean isCancelled();

    public interface FetcherCallback {
        void onDataFetcherFailed(Charsets key, Exception e, DataFetcher<?> dataFetcher, DataSource dataSource);

        void onDataFetcherReady(Charsets key, @Nullable Object data, DataFetcher<?> dataFetcher, DataSource dataSource, Charsets attemptedKey);

        void reschedule();
    }
}
