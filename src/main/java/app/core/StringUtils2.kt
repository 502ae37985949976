package app.core

/** String helpers of the location search's highlighting. */
object StringUtils2 {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** Equal texts, null equal only to null. */
    @JvmStatic
    fun areEqual(a: String?, b: String?): Boolean = a == b

    /** [text] as a JavaScript string literal (quoted and escaped), or null. */
    @JvmStatic
    fun quote(text: String?): String = if (text == null) "null" else org.json.JSONObject.quote(text)
}
