/*
 * Describes one map entry that is either offline, meaning a zip is downloaded from zipUri, or
 * online, meaning it is served from uri. Derived properties parse both URIs with Android's Uri to
 * split off the last path segment (the file name) from the rest (the host part). cache picks the
 * base name shared by the local zip and png files under externalDirPath. isAvailable and
 * deleteFile build on that name, and thumbnail lookup falls back from a drawable resource to png
 * files in the "tiles" external directory.
 */
package de.talnolor.data.maps

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils

import de.talnolor.data.MyCalendar
import de.talnolor.utils.GraphicUtils

import app.core.FileSerializer

import kotlinx.serialization.Serializable

import java.io.File
import java.util.Locale

/**
 * id defaults to hash when not given, and both zip sizes default to -1.
 */
@Serializable
data class NetworkMap(
    val hash: String = "",
    val id: String = hash,
    @Serializable(with = FileSerializer::class) val externalDirPath: File? = null,
    val useRetina: Boolean = true,
    val thumbnailUrl: String? = null,
    val tags: List<String> = listOf(),
    val description: String? = null,
    val group: String? = null,
    val creator: String? = null,
    val zipSize: Int = -1,
    val zipHdSize: Int = -1,
    val zipUri: String? = null,
    val uri: String? = null,
    val validFrom: String? = null,
) {
    val isAvailable: Boolean
        get() {
            val mapFile = File(externalStorageFilename)
            // Online maps always count as available. An offline map needs its zip to exist with
            // exactly offlineSize bytes, so a partial download reads as unavailable.
            return !isOffline || mapFile.exists() && mapFile.length() == offlineSize.toLong()
        }

    /**
     * takeIf yields null when useRetina is false, which selects zipSize instead of the HD size.
     */
    val offlineSize: Int
        get() = zipHdSize.takeIf { useRetina } ?: zipSize

    val externalStorageFilename: String
        get() = File(externalDirPath, cache + ".zip").absolutePath

    /**
     * Offline maps without a uri use hash, or, if hash is empty, the zip file name without its
     * final extension. All other maps use onlineName.
     */
    val cache: String?
        get() {
            return if (isOffline && uri.isNullOrEmpty()) {
                if (hash.isNotEmpty()) {
                    hash
                } else zipFileName?.let { name ->
                    // zip file name without its extension
                    StringBuilder().apply {
                        // For "a.b.zip" the parts are [a, b, zip], the loop appends ".a.b", and
                        // substring(1) drops the leading dot to give "a.b".
                        name.split(".").toTypedArray().also { list ->
                            for (i in 0 until list.size - 1) {
                                append(".").append(list[i])
                            }
                        }
                    }.substring(1)
                }
            } else onlineName
        }

    /**
     * Failures from either delete are swallowed so the second file is still attempted. Online maps
     * are left untouched.
     */
    fun deleteFile() {
        if (isOffline) {
            try {
                val mapFile = File(externalStorageFilename)
                if (mapFile.exists()) mapFile.delete()
            } catch (ignored: Throwable) {
            }
            try {
                val tileFile = File(externalDirPath, cache + ".png")
                if (tileFile.exists()) tileFile.delete()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Tries a drawable resource named onlineName, then a tiles png with that name, and for offline
     * maps finally a tiles png named after cache.
     */
    fun getFallbackThumbnail(context: Context): Drawable? {
        val onlineName = onlineName
        return (onlineName?.let { GraphicUtils.getDrawableByName(context, it) }
            ?: getImageFromExternalStorage(context, onlineName)).let { drawable ->
            if (drawable == null && isOffline && zipFileName != null) getImageFromExternalStorage(
                context,
                cache
            )
            else
                drawable
        }
    }

    private fun getImageFromExternalStorage(context: Context, filename: String?): Drawable? {
        if (TextUtils.isEmpty(filename)) {
            return null
        }
        val file = File(context.getExternalFilesDir("tiles"), "$filename.png")
        return if (file.exists()) {
            BitmapDrawable(context.resources, file.absolutePath)
        } else null
    }

    /**
     * Both parts of zipUri must parse, so a null, empty or unparsable zipUri means online.
     */
    val isOffline: Boolean
        get() = zipFileHost != null && zipFileName != null
    private val zipFileName: String?
        get() = zipUri.takeIf { it != "" }?.let {
            try {
                val uri = Uri.parse(it)
                uri.lastPathSegment
            } catch (e: Exception) {
                null
            }
        }
    private val zipFileHost: String?
        get() = zipUri.takeIf { it != "" }?.let {
            try {
                val uri = Uri.parse(it)
                val uriName = uri.lastPathSegment
                uri.toString().replace("/$uriName", "")
            } catch (e: Exception) {
                null
            }
        }
    val isSemanticMap: Boolean
        get() = tags.isNotEmpty()
    val onlineName: String?
        get() = uri.takeIf { it.isNullOrEmpty() == false }?.let {
            try {
                Uri.parse(uri).lastPathSegment
            } catch (e: Exception) {
                null
            }
        }
    val onlineHost: String?
        get() = uri.takeIf { it.isNullOrEmpty() == false }?.let {
            try {
                val uri = Uri.parse(uri)
                val uriName = uri.lastPathSegment
                uri.toString().replace("/$uriName", "")
            } catch (e: Exception) {
                null
            }
        }
    val validationDate: MyCalendar?
        get() = validFrom.takeIf { it.isNullOrEmpty() == false }?.let {
            try {
                // validFrom is read as an integer whose digits split into year (value / 10000),
                // month and day. Non-numeric or unparsable values yield null.
                val value = validFrom?.toInt() ?: -1
                val isoDate =
                    String.format(Locale.US, "%d-%02d-%02d", value / 10000, value % 10000 / 100, value % 100)
                MyCalendar.fromIso8601(isoDate)
            } catch (e: Exception) {
                null
            }
        }
}
