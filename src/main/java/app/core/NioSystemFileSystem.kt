/*
 * Implements the file system base on java.nio. metadataOrNull reads basic attributes without
 * following symlinks and maps them into FileMetadata. atomicMove moves in one atomic step,
 * replaces any existing target and turns NIO exceptions into java.io ones.
 */
package app.core

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

internal class NioSystemFileSystem : FileSystemBase() {
    override fun metadataOrNull(path: FilePath): FileMetadata? {
        val nioPath = path.toNioPath()
        val attrs = try {
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (_: FileSystemException) {
            return null
        }
        // Because links are not followed, a symlink reports its own attributes, and its target is
        // read separately without resolving it.
        val symlinkTarget = if (attrs.isSymbolicLink) Files.readSymbolicLink(nioPath) else null
        return FileMetadata(
            isRegularFile = attrs.isRegularFile,
            isDirectory = attrs.isDirectory,
            symlinkTarget = symlinkTarget?.let { target -> FilePath.create(path = target.toString(), checkLengthLimit = false) },
            size = attrs.size(),
            createdAtMillis = attrs.creationTime()?.toEpochMillisOrNull(),
            lastModifiedAtMillis = attrs.lastModifiedTime()?.toEpochMillisOrNull(),
            lastAccessedAtMillis = attrs.lastAccessTime()?.toEpochMillisOrNull(),
        )
    }

    override fun atomicMove(source: FilePath, target: FilePath) {
        try {
            Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message)
        } catch (_: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override fun toString(): String = "NioSystemFileSystem"

    companion object {
        /**
         * A zero timestamp counts as unavailable: toMillis() of 0 gives null, while 1000 gives
         * 1000.
         */
        private fun FileTime.toEpochMillisOrNull(): Long? = toMillis().takeIf { it != 0L }
    }
}
