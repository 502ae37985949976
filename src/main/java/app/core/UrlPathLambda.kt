/*
 * Returns the path part of i, from the first '/' after the scheme up to, but not including, the
 * first '?' or '#'. It returns an empty string when d is empty or no '/' follows.
 */
package app.core

class UrlPathLambda(private val url: qa7) : () -> String {
    override fun invoke(): String {
        val current = url
        return if (current.d.isEmpty()) {
            ""
        } else {
            // skip the protocol name and "://"
            val searchStart = current.a.a.length + 3
            val text = current.i
            val pathStart = text.indexOf('/', searchStart)
            if (pathStart == -1) {
                ""
            } else {
                val pathEnd = text.indexOfAny(charArrayOf('?', '#'), pathStart)
                if (pathEnd == -1) {
                    text.substring(pathStart)
                } else {
                    text.substring(pathStart, pathEnd)
                }
            }
        }
    }
}
