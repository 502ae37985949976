package app.core

/** String helpers of the location search's highlighting. */
object StringUtils2 {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
