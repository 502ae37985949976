/*
 * Function object that maps each character through CharHelpers.format, for use where a transform
 * lambda is expected.
 */
package app.core

object CharacterTransformLambda : (Char) -> CharSequence {
    override fun invoke(it: Char) = CharHelpers.format(it)
}
