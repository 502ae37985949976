/*
 * Holds an image as a URL, an external URL and raw bytes, mapped to Room columns, and decodes the
 * bytes into a Drawable on demand. The decoded Drawable is cached and is not stored. mergeFrom
 * fills only missing fields from another image. equals and hashCode compare the byte contents
 * rather than array identity.
 */
package app.core

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Ignore
import de.talnolor.utils.AppUtils
import java.io.ByteArrayInputStream
import java.io.Serializable

class RssImage : Serializable {
    @JvmField
    @ColumnInfo(name = "image_url")
    var url: String?
    @JvmField
    @ColumnInfo(name = "image_externalUrl")
    var externalUrl: String?
    @JvmField
    @ColumnInfo(name = "image_data")
    var data: ByteArray?
    @Ignore
    private var drawableCache: Drawable? = null

    constructor(
        url: String? = null,
        externalUrl: String? = null,
        data: ByteArray? = null,
    ) {
        this.url = url
        this.externalUrl = externalUrl
        this.data = data
    }

    /**
     * All three fields stay null, so hasContent returns false until a field is set.
     */
    @Suppress("unused")
    constructor() : this(null, null, null)


    /**
     * @return Drawable instance represented by data or null if no data available
     */
    @Ignore
    fun createDrawable(): Drawable? {
        // Decoding runs only when nothing is cached yet and bytes exist. A failed decode leaves
        // the cache null, so the next call tries again.
        if (drawableCache == null && data != null) {
            val data = data
            var drawable: Drawable? = null
            try {
                drawable =
                    Drawable.createFromStream(ByteArrayInputStream(data, 0, data!!.size), "")
            } catch (e: Exception) {
                // Exceptions are swallowed and the method returns null. They are logged only in
                // debug builds.
                if (AppUtils.isDebug()) {
                    Log.e("RssImage", "Error creating Drawable!", e)
                }
            }
            if (drawable != null) {
                drawableCache = drawable
            }
        }
        return drawableCache
    }

    fun hasContent() = url != null || externalUrl != null || data != null

    /**
     * Fields that are already set win. For example, this(url=a, data=null) merged with
     * other(url=b, data=d) gives url=a, data=d.
     */
    fun mergeFrom(other : RssImage) {
        if (url == null) url = other.url
        if (externalUrl == null) externalUrl = other.externalUrl
        if (data == null) data = other.data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RssImage) return false

        if (url != other.url) return false
        if (externalUrl != other.externalUrl) return false
        // Byte arrays are compared element by element. Two null arrays are equal, but null and an
        // empty array are not.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, which keeps the hash consistent with the null-tolerant equals.
        var result = url.hashCode()
        result = 31 * result + externalUrl.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Every byte is printed, so images with data give very long strings.
        return "RssImage(url=$url, externalUrl=$externalUrl, data=${data.contentToString()})"
    }

}
