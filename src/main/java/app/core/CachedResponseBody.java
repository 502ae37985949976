/*
 * Exposes a stored file as a readable source. The source is opened on the first getSource call,
 * buffered, and then returned on every later call. close marks the body closed and quietly closes
 * both the buffered source, if one was opened, and the snapshot stream passed to the constructor.
 */
package app.core;

import java.io.Closeable;

public final class CachedResponseBody extends ProviderRef {
   public boolean closed;
   public BufferedFileSource cachedSource;
   public final StoragePath file;
   public final StorageFileSystem fileSystem;
   public final String cacheKey;
   public final Closeable snapshotStream;
   public final ProviderRef.Metadata sourceMetadata;

   public CachedResponseBody(StoragePath file, StorageFileSystem fileSystem, String cacheKey, Closeable snapshotStream) {
      this.file = file;
      this.fileSystem = fileSystem;
      this.cacheKey = cacheKey;
      this.snapshotStream = snapshotStream;
      this.sourceMetadata = null;
   }

   @Override
   public final ProviderRef.Metadata getMetadata() {
      return this.sourceMetadata;
   }

   @Override
   public final synchronized ReadableSource getSource() {
      // Both this method and close are synchronized, so no source can be opened after close has
      // run. After close, every call throws.
      if (this.closed) {
         throw new IllegalStateException("closed");
      }

      BufferedFileSource cachedSource = this.cachedSource;
      if (cachedSource != null) {
         return cachedSource;
      }

      // Only the first call opens the file. Later callers get the same buffered object and so
      // share its read position.
      return this.cachedSource = Sources.buffer(this.fileSystem.openSource(this.file));
   }

   @Override
   public final synchronized void close() {
      // The flag is set before anything is released, so a getSource call waiting on the lock will
      // throw instead of reopening the file.
      this.closed = true;
      BufferedFileSource cachedSource = this.cachedSource;
      if (cachedSource != null) {
         Closeables.closeQuietly(cachedSource);
      }

      Closeable snapshotStream = this.snapshotStream;
      if (snapshotStream != null) {
         Closeables.closeQuietly(snapshotStream);
      }
   }
}
