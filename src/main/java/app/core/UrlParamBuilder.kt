package app.core

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * Expands the placeholders of a configured URL: each `<KEY>` naming a config value is replaced by
 * that value, e.g. "<TICKETING_BASE_URL>/shop" becomes "http://127.0.0.1:4711/shop".
 */
class UrlParamBuilder {
    /** Query parameters collected by [append], in their order. */
    val params = LinkedHashMap<String, String>()

    fun append(key: String, value: String?) {
        if (value != null) params[key] = value
    }

    companion object {
        private val PLACEHOLDER = Regex("<([A-Z0-9_]+)>")

        @JvmStatic
        fun build(context: Context, url: String?): String =
            PLACEHOLDER.replace(url.orEmpty()) { match ->
                MainConfig.instance.getString(match.groupValues[1], null) ?: match.value
            }

        /** The placeholders of a URL expanded, as [build] does. */
        @JvmStatic
        fun prepareUrl(context: Context, url: String?): String = build(context, url)

        /** The URL with its config placeholders filled, as it is requested. */
        @JvmStatic
        fun buildUrl(context: Context, url: String?): String = build(context, url)

        @JvmStatic
        fun addDefaultParameters(context: Context, url: String?): String = build(context, url)
    }
}
