package app.core

/** Splits text at each match of [pattern], as String.split(Regex) does. */
class RegexSplitter(pattern: String) {
    private val regex = Regex(pattern)

    fun split(text: CharSequence): List<String> = regex.split(text)
}
