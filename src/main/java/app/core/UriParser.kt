package app.core

import android.net.Uri

/**
 * Converts a [String] value to an Android [Uri].
 */
class UriParser : Transformer {
    override fun convert(
        value: Any?,
        context: ConverterContext,
    ): Any {
        // A null or non-String value throws instead of being converted.
        return Uri.parse(value as String)
    }
}
