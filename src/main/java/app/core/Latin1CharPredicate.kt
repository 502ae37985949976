/*
 * Accepts a character only when its code is below 0x100.
 */
package app.core

internal object Latin1CharPredicate : (Char) -> Boolean {

    override fun invoke(char: Char): Boolean = char.code in Char.MIN_VALUE.code..<0x100
}
