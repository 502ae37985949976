/*
 * Replaces the named and numeric character references in a text in one regex pass.
 */
package app.core

/**
 * Resolves the HTML character references (&amp;amp;, &amp;#39;, &amp;#x2013;, ...) in feed text.
 */
object HtmlEncoding {

    private val entities = mapOf("amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00a0")

    private val reference = Regex("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);")

    @JvmStatic
    fun eliminateHTMLEncoding(text: String): String = reference.replace(text) { match ->
        val name = match.groupValues[1]
        // "#x" is read as hex and "#" as decimal; for example, "&#x2013;" gives U+2013. Invalid
        // code points, numbers too large for an Int and unknown names are kept as written.
        when {
            name.startsWith("#") -> (if (name.startsWith("#x")) name.substring(2).toIntOrNull(16) else name.substring(1).toIntOrNull())
                ?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) } ?: match.value
            else -> entities[name] ?: match.value
        }
    }
}
