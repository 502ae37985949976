package app.core

/** Keys by position. */
interface KeySource {
    fun keyAt(index: Int): String
}
