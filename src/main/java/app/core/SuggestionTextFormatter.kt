package app.core

public class SuggestionTextFormatter(val owner: SuggestionCompiler) :
	Function2<CharSequence?, LocationEntry?, CharSequence?> {

	/**
	 * Uses the item's name (its label) in place of the given text if it has one, and highlights the result.
	 *
	 * @param text  suggestion text
	 * @param item  suggestion item
	 * @return the highlighted text, or null if there is no text
	 */
	override fun invoke(text: CharSequence?, item: LocationEntry?): CharSequence? {
		var text = text
		if (item != null) {
			// A non-null name replaces the text even if the text was null, so labelled items are
			// always highlighted.
			if (item.name != null) {
				text = item.name
			}
		}
		if (text != null) {
			text = SuggestionCompiler.highlightMatches(owner, text)
		}
		return text
	}
}
