/*
 * Returns true only for a non-null string with at least one character.
 */
package app.core

object NonEmptyStringPredicate3 : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean {
        return !(text == null || text.isEmpty())
    }

}
