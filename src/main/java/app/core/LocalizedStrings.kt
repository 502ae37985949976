/*
 * Picks a text from a JSON object keyed by language code. It tries two configured language keys,
 * then "en", then "e", and takes the first non-empty value, since optString gives an empty string
 * for a missing key.
 */
package app.core

import android.content.Context
import org.json.JSONObject

object LocalizedStrings {
    @JvmStatic
    fun pickLocalizedString(context : Context, objectWithLanguages: JSONObject) : String? {

        return listOf(
            context.getString(de.talnolor.common.R.string.haf_config_language_key2),
            context.getString(de.talnolor.common.R.string.haf_config_language_key),
            "en",
            "e"
        )
            .asSequence()
            .map(objectWithLanguages::optString)
            .firstOrNull(String::isNotEmpty)
            ?: run {
                // Pick any language
                objectWithLanguages.keys().asSequence().firstOrNull()?.let {
                    objectWithLanguages.optString(it)
                }
            }

    }
}
