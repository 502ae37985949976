/*
 * Wraps CharHelpers.transform as a function object usable wherever a (Char) -> Any is expected.
 */
package app.core

internal object CharTransform : (Char) -> Any {
    override operator fun invoke(char: Char) = CharHelpers.transform(char)
}
