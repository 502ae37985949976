package app.core

import java.util.Arrays

/**
 * Formats a [Map.Entry] into a human-readable "key=value" string,
 * Arrays are formatted using [java.util.Arrays.toString]
 * Objects other than arrays use the [toString] method of the object
 */
object MapEntryFormatter: (Any?) -> String {

    /**
     * Array values print their elements, so key "ids" with IntArray [1, 2] gives "ids=[1, 2]". A
     * non-entry or non-String key throws ClassCastException, and a null value throws
     * NullPointerException.
     */
    override fun invoke(entryObj: Any?): String {
        val entry = entryObj as Map.Entry<*, *>
        val key: String = entry.key as String
        val value: String = when (val v = entry.value) {
            is Array<*> -> Arrays.toString(v)
            is IntArray -> Arrays.toString(v)
            is ShortArray -> Arrays.toString(v)
            is LongArray -> Arrays.toString(v)
            is FloatArray -> Arrays.toString(v)
            is DoubleArray -> Arrays.toString(v)
            is CharArray -> Arrays.toString(v)
            is ByteArray -> Arrays.toString(v)
            is BooleanArray -> Arrays.toString(v)
            else -> v!!.toString()
        }
        return "$key=$value"
    }
}
