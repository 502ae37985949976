/*
 * Returns the user part of a URL's authority: null without an authority, and empty when the
 * authority is empty or has no '@'.
 */
package app.core

class UserNameExtractor(private val urlInfo: UrlInfo) : () -> String? {
    override fun invoke(): String? {
        val authority = urlInfo.authority
        return when {
            authority == null -> null
            authority.isEmpty() -> ""
            else -> {
                // skip the scheme and "://"
                val startIndex = urlInfo.scheme.value.length + 3
                val url = urlInfo.url
                val toCharArray = charArrayOf(':', '@')
                val indexOfAt = url.indexOf('@', startIndex)
                if (indexOfAt == -1 || indexOfAt >= startIndex + authority.length) {
                    // no user info in the authority
                    ""
                } else {
                    val indexOfAny = url.indexOfAny(toCharArray, startIndex, false)
                    url.substring(startIndex, indexOfAny)
                }
            }
        }
    }
}
