/*
 * True for any string that is neither null nor empty.
 */
package app.core

object NonEmptyStringPredicate : (String?) -> Boolean {
    override fun invoke(imageUrl: String?): Boolean = !imageUrl.isNullOrEmpty()
}
