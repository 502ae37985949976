package de.talnolor.utils

/** String helpers of the stored formats: separated fields and "key=value" lines. */
object ByteArrayTools {
    /** The fields of [text] between [separator]s; an empty text gives no fields. */
    @JvmStatic
    fun toArray(text: String?, separator: String): Array<String> =
        if (text.isNullOrEmpty()) emptyArray() else text.split(separator).toTypedArray()

    /** Parses "key=value" lines (the value may hold further '='); lines without '=' are skipped. */
    @JvmStatic
    fun stringToMap(text: String?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        text?.lineSequence()?.forEach { line ->
            val eq = line.indexOf('=')
            if (eq > 0) map[line.substring(0, eq)] = line.substring(eq + 1)
        }
        return map
    }

    /** The items joined by [separator]. */
    @JvmStatic
    fun toString(items: Array<out Any?>?, separator: String): String = items?.joinToString(separator).orEmpty()
}
