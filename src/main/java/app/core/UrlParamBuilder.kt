package app.core

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * Expands the placeholders of a configured URL: each `<KEY>` naming a config value is replaced by
 * that value, e.g. "<TICKETING_BASE_URL>/shop" becomes "http://127.0.0.1:4711/shop".
 */
class UrlParamBuilder {
    companion object {
        private val PLACEHOLDER = Regex("<([A-Z0-9_]+)>")

        @JvmStatic
        fun build(context: Context, url: String?): String =
            PLACEHOLDER.replace(url.orEmpty()) { match ->
                MainConfig.instance.getString(match.groupValues[1], null) ?: match.value
            }

        /** The URL with its config placeholders filled, as it is requested. */
        @JvmStatic
        fun addDefaultParameters(context: Context, url: String?): String = build(context, url)
    }
}
