/*
 * Accepts chars with codes 0 to 255, so 'é' passes and '€' does not.
 */
package app.core

object Latin1CharFilter : Function1<Char, Boolean> {
    override fun invoke(charValue: Char): Boolean =
        charValue >= '\u0000' && charValue < '\u0100'
}
