package app.core

/** Builds a text from its parts in order, e.g. a widget's cache file name from prefix, id and suffix. */
object StringFormatter {
    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
