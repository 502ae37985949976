package de.rendavia.mobility.ticket.common

/**
 * `#123` -> `#112233`
 *
 * @param c the character to double
 * @return the doubled character
 */
object CharDoublingLambda : (Char) -> CharSequence {
    /**
     * Applied to each hex digit of a short color code, so every digit appears twice.
     */
    override fun invoke(c: Char) = "$c$c"
}
