/*
 * Called once per zip extra field with its header ID and data size. It parses only the extended
 * timestamp field from the zip data source and stores the times in the caller's references. Times
 * the field lacks leave their reference unchanged.
 */
package app.core

import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Reads the extended timestamp extra field of a zip entry into the given references.
 */
internal class ExtendedTimestampReader(
    zipDataSource: ZipDataSource,
    val lastModifiedAtMillis: Ref.ObjectRef<Long>,
    val lastAccessedAtMillis: Ref.ObjectRef<Long>,
    val createdAtMillis: Ref.ObjectRef<Long>
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {
    val input: LittleEndianInput = zipDataSource

    override fun invoke(headerId: Int, dataSize: Long) {
        // Any other header ID is ignored without reading a byte.
        if (headerId == 0x5455) {
            if (dataSize < 1L) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            // Bit 0 marks the modification time, bit 1 the access time and bit 2 the creation
            // time. Higher bits are ignored.
            val flags = input.readByte().toInt() and 0xFF
            val hasMtime = (flags and 1) == 1
            val hasAtime = (flags and 2) == 2
            val hasCtime = (flags and 4) == 4
            // The flag byte plus four bytes per set flag. For example, flags 0x05 give 1 + 4 + 4 =
            // 9, so dataSize must be at least 9.
            val offset = 1L + (if (hasMtime) 4L else 0L) + (if (hasAtime) 4L else 0L) + (if (hasCtime) 4L else 0L)
            if (dataSize < offset) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            if (hasMtime) {
                val seconds = input.readIntLe()
                // The seconds are widened to Long before scaling, so the multiplication cannot
                // overflow Int.
                lastModifiedAtMillis.element = seconds * 1000L
            }
            if (hasAtime) {
                val seconds = input.readIntLe()
                lastAccessedAtMillis.element = seconds * 1000L
            }
            if (hasCtime) {
                val seconds = input.readIntLe()
                createdAtMillis.element = seconds * 1000L
            }
        }
    }
}
