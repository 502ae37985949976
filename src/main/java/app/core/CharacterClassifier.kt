/*
 * Exposes DevHelper.classify as a function object, passing the character through unchanged, null
 * included.
 */
package app.core

object CharacterClassifier : Function1<Char?, Any?> {

    override fun invoke(character: Char?): Any? {
        return DevHelper.classify(character)
    }

}
