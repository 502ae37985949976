/*
 * Adapts CharHelpers.convert into a function value that maps each character to text.
 */
package app.core

object CharacterTransform : Function1<Char, CharSequence> {

    override fun invoke(p1: Char): CharSequence {
        return CharHelpers.convert(p1)
    }

}
