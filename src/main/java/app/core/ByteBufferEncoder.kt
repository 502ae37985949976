/*
 * Writes a ByteBuffer to a file and reports success as a boolean, returning false instead of
 * throwing on IOException. The companion reads an integer system property under a fixed prefix,
 * falling back to the default when the property is missing, not an integer, or blocked by a
 * SecurityException.
 */
package app.core

import android.util.Log
import app.core.Encoder
import app.core.Options
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class ByteBufferEncoder : Encoder<ByteBuffer> {

    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        return try {
            ByteBufferUtil.toFile(data, file)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", Log.DEBUG)
            false
        }
    }

    public companion object {
        @JvmStatic
        public fun getIntProperty(defaultValue: Int, name: String): Int =
            try {
                System.getProperty("io.ktor.utils.io." + name)
            } catch (e: SecurityException) {
                null
            }
                ?.toIntOrNull() ?: defaultValue
    }
}
