/*
 * Builds cache keys from a File: either the path alone, or the path plus its last-modified time,
 * so an edited file gets a new key.
 */
package app.core;

import java.io.File;

public final class FileKeyGenerator implements CacheKeyFactory {
    public final boolean includeModified;

    public FileKeyGenerator(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public final String createKey(Object obj, KeyOptions keyOptions) {
        File file = (File) obj;
        if (!this.includeModified) {
            return file.getPath();
        }
        // Example: a file at /a/b.png modified at 1700 gives "/a/b.png:1700"; File.lastModified
        // returns 0 for a missing file, giving "path:0".
        return file.getPath() + ":" + file.lastModified();
    }
}
