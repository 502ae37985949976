/*
 * Takes the entry's text, falling back to the default text, and returns it with matches
 * highlighted by the owner, or null when both are null.
 */
package app.core

internal class SuggestionTextMapper(private val owner: SuggestionCompiler) :
    (CharSequence?, LocationEntry?) -> CharSequence? {

    override fun invoke(
        defaultText: CharSequence?,
        entry: LocationEntry?,
    ): CharSequence? {
        val text = entry?.text ?: defaultText
        return if (text == null) null else owner.highlightMatches(text)
    }
}
