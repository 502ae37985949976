package app.core

/** String helpers of the location search's highlighting. */
object StringUtils2 {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** [text] as a JavaScript string literal (quoted and escaped), or null. */
    @JvmStatic
    fun quote(text: String?): String = if (text == null) "null" else org.json.JSONObject.quote(text)
}
