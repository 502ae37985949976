/*
 * Holds static helpers, exposed to Java through @JvmStatic, that null-check a fixed set of twenty
 * arguments and join two Room TableInfo descriptions into one string.
 */
package app.core

import androidx.room.util.TableInfo
import kotlin.jvm.internal.Intrinsics

object RoomTableUtils {

    /**
     * Checks the pairs strictly in order, starting with value0, so when several values are null
     * the exception names the earliest one and no later check runs. The first value is a String
     * and the other nineteen are lists. A null value makes Intrinsics.checkNotNullParameter throw,
     * with the paired name in the message.
     */
    @JvmStatic
    fun checkNotNullParameters(
        value0: String?, name0: String?,
        value1: List<*>?, name1: String?,
        value2: List<*>?, name2: String?,
        value3: List<*>?, name3: String?,
        value4: List<*>?, name4: String?,
        value5: List<*>?, name5: String?,
        value6: List<*>?, name6: String?,
        value7: List<*>?, name7: String?,
        value8: List<*>?, name8: String?,
        value9: List<*>?, name9: String?,
        value10: List<*>?, name10: String?,
        value11: List<*>?, name11: String?,
        value12: List<*>?, name12: String?,
        value13: List<*>?, name13: String?,
        value14: List<*>?, name14: String?,
        value15: List<*>?, name15: String?,
        value16: List<*>?, name16: String?,
        value17: List<*>?, name17: String?,
        value18: List<*>?, name18: String?,
        value19: List<*>?, name19: String?
    ) {
        Intrinsics.checkNotNullParameter(value0, name0)
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
        Intrinsics.checkNotNullParameter(value5, name5)
        Intrinsics.checkNotNullParameter(value6, name6)
        Intrinsics.checkNotNullParameter(value7, name7)
        Intrinsics.checkNotNullParameter(value8, name8)
        Intrinsics.checkNotNullParameter(value9, name9)
        Intrinsics.checkNotNullParameter(value10, name10)
        Intrinsics.checkNotNullParameter(value11, name11)
        Intrinsics.checkNotNullParameter(value12, name12)
        Intrinsics.checkNotNullParameter(value13, name13)
        Intrinsics.checkNotNullParameter(value14, name14)
        Intrinsics.checkNotNullParameter(value15, name15)
        Intrinsics.checkNotNullParameter(value16, name16)
        Intrinsics.checkNotNullParameter(value17, name17)
        Intrinsics.checkNotNullParameter(value18, name18)
        Intrinsics.checkNotNullParameter(value19, name19)
    }

    @JvmStatic
    fun concatTableInfo(prefix: String, first: TableInfo, separator: String, second: TableInfo): String {
        // Yields the prefix, then the first TableInfo's toString, the separator, and the second
        // TableInfo's toString, with nothing added between the parts; to read well, separator and
        // prefix should carry their own spacing.
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }
}
