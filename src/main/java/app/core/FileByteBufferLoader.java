/*
 * Turns a File model into a ByteBuffer. The factory builds the loader, and buildLoadData pairs a
 * SourceKey for the file with a ByteBufferFetcher. The fetcher reads the file when loadData is
 * called and reports either the buffer or the IOException to the callback, with data source LOCAL.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferLoader implements LoadRegistry {

    public static final class FileByteBufferLoaderFactory implements LoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public final LoadRegistry<File, ByteBuffer> build(@NonNull ModelLoaderRegistry multiModelLoaderFactory) {
            return new FileByteBufferLoader();
        }
    }

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void loadData(@NonNull FetchPriority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                // The read runs on the thread that calls loadData. Because cancel and cleanup are
                // empty, a read that has started runs to completion.
                callback.onDataReady(FileBuffers.read(file));
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        @NonNull
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    @Override
    public final boolean handles(@NonNull Object obj) {
        File file = (File) obj;
        return true;
    }

    @Override
    public final LoadRegistry.LoadEntry<ByteBuffer> buildLoadData(@NonNull Object obj, int i, int i2, @NonNull TranscodeOptions options) {
        File file = (File) obj;
        return new LoadRegistry.LoadEntry<>(new SourceKey(file), new ByteBufferFetcher(file));
    }
}
