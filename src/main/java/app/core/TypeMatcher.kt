package app.core

/** Compares two type numbers (e.g. a library kind against the one a branch handles). */
object TypeMatcher {
    @JvmStatic
    fun matches(type: Int, expected: Int): Boolean = type == expected
}
