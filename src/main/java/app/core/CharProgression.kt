package app.core

/**
 * A progression over characters with a step of one.
 */
open class CharProgression(
    val first: Char,
    last: Char,
) : Iterable<Char> {
    /**
     * Derived from first, last and the step rather than taken as passed.
     */
    val last: Char = HexUtils.getProgressionLastElement(first.code, last.code, 1).toChar()
    val step: Int = 1

    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)
}
