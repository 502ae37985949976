/*
 * Resource wrapper for a non-null File. get returns the file itself, the size is fixed at 1 and
 * recycle does nothing.
 */
package app.core;

import java.io.File;

public final class FileResource implements ResourceResult {

    public final Object file;

    public FileResource(File file) {
        Checks.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
