package app.core

import java.io.File

/** Deletes a directory with everything in it; a missing directory is left as it is. */
object FileCleaner {
    @JvmStatic
    fun clear(dir: File) {
        dir.deleteRecursively()
    }
}
