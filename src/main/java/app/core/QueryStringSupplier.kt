package app.core

import kotlin.jvm.internal.Lambda

class QueryStringSupplier(private val source: UrlSource) : Lambda<String>(0), Supplier<String?> {
    override fun invoke(): String {
        val url = source.url
        // indexOf gives -1 when there is no '?', so a queryStart of 0 means no query.
        val queryStart = url.indexOf('?') + 1
        if (queryStart == 0) return ""
        val queryEnd = url.indexOf('#', queryStart)
        // Example: "a?x=1#f" gives "x=1"; without '#' the rest of the URL is returned.
        return if (queryEnd == -1) url.substring(queryStart) else url.substring(
            queryStart,
            queryEnd
        )
    }
}
