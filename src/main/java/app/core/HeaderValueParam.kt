/*
 * A header parameter whose name and value compare ignoring case; escapeValue is always false.
 */
package app.core

import java.util.Locale

class HeaderValueParam(
    val name: String,
    val value: String
) {
    val escapeValue: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other is HeaderValueParam) return other.name.equals(
            name, ignoreCase = true
        ) && other.value.equals(value, ignoreCase = true)
        return false
    }

    override fun hashCode(): Int {
        val nameHash = name.lowercase(Locale.ROOT).hashCode()
        // Lowercasing both parts keeps the hash in step with the case-insensitive equals for ASCII
        // text; the name hash counts 32 times (31 plus 1).
        return value.lowercase(Locale.ROOT).hashCode() + nameHash * 31 + nameHash
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }
}
