package app.core

import de.talnolor.utils.Text

/**
 * Filter that accepts only non-null texts
 */
object NonNullTextFilter : (Text?) -> Boolean {
    /**
     * Usable directly as a predicate, for example list.filter(NonNullTextFilter).
     */
    override fun invoke(text: Text?) = text != null
}
