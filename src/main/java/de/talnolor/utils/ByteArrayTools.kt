package de.talnolor.utils

import android.util.Base64

/**
 * Conversions between texts, lists and bytes used by the serialized forms of requests and
 * locations.
 */
object ByteArrayTools {

    /**
     * Reads "key=value" lines into a map; a value runs to the end of its line and may hold '='.
     * Lines without '=' are skipped.
     */
    @JvmStatic
    fun stringToMap(s: String?): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        for (line in s.orEmpty().split('\n')) {
            val i = line.indexOf('=')
            if (i > 0) map[line.substring(0, i)] = line.substring(i + 1)
        }
        return map
    }

    /** Splits [s] at each [separator]; null gives an empty array. */
    @JvmStatic
    fun toArray(s: String?, separator: String): Array<String> =
        if (s.isNullOrEmpty()) emptyArray() else s.split(separator).toTypedArray()

    /** Joins [values] with [separator]; null gives an empty text. */
    @JvmStatic
    fun toString(values: Array<out Any?>?, separator: String): String = values?.joinToString(separator).orEmpty()

    @JvmStatic
    fun codeStringToByteArray(s: String): ByteArray = s.toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun getUTF8String(data: ByteArray): String = String(data, Charsets.UTF_8)

    @JvmStatic
    fun encodeBase64(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    /**
     * A delay in minutes from a difference of two clock times (realtime less planned) that may lie
     * on both sides of midnight: 23:58 planned and 00:03 real give -1435, a delay of 5. Differences
     * beyond half a day are taken over midnight; Int.MIN_VALUE (no time) stays.
     */
    @JvmStatic
    fun calculateDelay(difference: Int): Int = when {
        difference == Int.MIN_VALUE -> difference
        difference < -720 -> difference + 1440
        difference > 720 -> difference - 1440
        else -> difference
    }
}
