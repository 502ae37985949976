/*
 * Keeps downloaded resources under a "tick" folder in the app's files directory, names them by
 * content hash, and removes them along with any parent folders left empty. writeToFile creates
 * missing parent folders and writes the payload only if the target does not exist yet, then can
 * hash the bytes it was given. getHash instead streams an existing file through the digest. Both
 * turn the digest into lowercase hex with digestToString. deleteWithParents undoes a write by
 * climbing the folder tree until a delete fails.
 */
package de.rendavia.mticket.services.resources

import android.content.Context
import de.rendavia.mticket.common.LogCat
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object FileUtils {
    private const val TAG = "FileUtils"
    const val PATH_PREFIX = "tick"

    private fun createFileDirectories(file: File) {
        val parent = file.parentFile
        parent?.mkdirs()
    }

    private fun digestToString(mdbytes: ByteArray): String {
        val sb = StringBuilder()
        for (mdbyte in mdbytes) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a zero-padded
            // pair: byte 0x0a gives 266, "10a", "0a"; byte -1 gives 255+256=511, "1ff", "ff".
            sb.append(((mdbyte.toInt() and 0xff) + 0x100).toString(16).substring(1))
        }
        return sb.toString()
    }

    @JvmStatic
    fun getTicketTemplateColorFile(context: Context): File {
        // Resolves to <filesDir>/tick/ticket_template_colors, the same root that getResourceRoot
        // returns.
        return File(context.filesDir.toString() + File.separator + PATH_PREFIX + File.separator + "ticket_template_colors")
    }

    /**
     * Deletes the file and then, as long as deletion succeeds, its parent directories.
     *
     * @param file the file or directory
     * @return true, if the file/directory was deleted
     */
    fun deleteWithParents(file: File?): Boolean {
        if (file == null) {
            return false
        }
        // A non-empty folder cannot be deleted, so the climb stops at the first ancestor that
        // still holds something. The result only reports whether the first file was deleted.
        return if (file.delete()) {
            deleteWithParents(file.parentFile)
            true
        } else {
            false
        }
    }

    fun getFileList(parent: File, outputList: MutableCollection<File>) {
        try {
            if (parent.exists()) {
                if (parent.isDirectory) {
                    // listFiles returns null on an I/O error; checkNotNull then throws
                    // IllegalStateException, which the SecurityException catch below does not
                    // handle.
                    for (file in checkNotNull(parent.listFiles())) {
                        getFileList(file, outputList)
                    }
                } else {
                    // Only regular files are collected, as absolute paths; folders are walked but
                    // never added.
                    outputList.add(parent.absoluteFile)
                }
            }
        } catch (e: SecurityException) {
            LogCat.stackTrace(TAG, "getFileList", e)
        }
    }

    /**
     * Returns null for a null algo, an unknown algorithm, a missing file or any read error.
     */
    fun getHash(algo: String?, file: File): String? {
        if (algo == null) {
            return null
        }
        var fis: FileInputStream? = null
        try {
            val digest = MessageDigest.getInstance(algo)
            fis = FileInputStream(file)
            val byteArray = ByteArray(32 * 1024)
            var bytesCount: Int
            // read returns -1 at end of file, and the last chunk may be partly filled, so only
            // bytesCount bytes are fed to the digest.
            while (fis.read(byteArray).also { bytesCount = it } != -1) {
                digest.update(byteArray, 0, bytesCount)
            }
            return digestToString(digest.digest())
        } catch (e: FileNotFoundException) {
            LogCat.e(TAG, e.message)
        } catch (e: Exception) {
            LogCat.stackTrace(TAG, "getHash", e)
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                LogCat.e(TAG, e.message)
            }
        }
        return null
    }

    // The first two characters of the hash form a subdirectory, the rest is the file name
    fun getPathForHash(prefix: String, hash: String): String {
        // The extra 7 covers two separators and ".blob". For example, prefix "tick" and hash
        // "ab12cd" give "tick/ab/12cd.blob". A hash shorter than two characters makes append
        // throw.
        val sb = StringBuilder(prefix.length + hash.length + 7).apply {
            append(prefix)
            append(File.separatorChar)
            append(hash, 0, 2)
            append(File.separatorChar)
            append(hash.substring(2))
            append(".blob")
        }
        return sb.toString()
    }

    fun getResourceRoot(context: Context): String {
        return "${context.filesDir}${File.separator}$PATH_PREFIX"
    }

    @Throws(IOException::class)
    fun writeToFile(payload: ByteArray, target: File, hash: Boolean, algo: String?): String? {
        createFileDirectories(target)

        // With CREATE_NEW, an existing target makes this throw FileAlreadyExistsException, an
        // IOException, before any hashing.
        Files.write(target.toPath(), payload, StandardOpenOption.CREATE_NEW)

        // The digest covers the in-memory payload, not a re-read of the file. The result is null
        // when hashing is off, algo is null or the algorithm is unavailable.
        if (hash && algo != null) {
            try {
                val digest = MessageDigest.getInstance(algo)
                digest.update(payload)
                return digestToString(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                LogCat.stackTrace(TAG, "writeStreamToFile", e)
            }
        }
        return null
    }
}
