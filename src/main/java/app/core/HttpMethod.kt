/*
 * Wraps an HTTP method name as a value type, so methods compare by their string and methods not
 * listed here can still be created directly. The companion holds the seven standard methods as
 * constants and collects them in DefaultMethods.
 */
package app.core

/**
 * Represents an HTTP method.
 */
public data class HttpMethod(public val value: String) {
    public companion object {
        public val Get: HttpMethod = HttpMethod("GET")
        public val Post: HttpMethod = HttpMethod("POST")
        public val Put: HttpMethod = HttpMethod("PUT")
        public val Patch: HttpMethod = HttpMethod("PATCH")
        public val Delete: HttpMethod = HttpMethod("DELETE")
        public val Head: HttpMethod = HttpMethod("HEAD")
        public val Options: HttpMethod = HttpMethod("OPTIONS")

        /**
         * Equality is by the exact, case-sensitive string, so HttpMethod("get") is not in this
         * list.
         */
        public val DefaultMethods: List<HttpMethod> = listOf(
            HttpMethod.Get,
            HttpMethod.Post,
            HttpMethod.Put,
            HttpMethod.Patch,
            HttpMethod.Delete,
            HttpMethod.Head,
            HttpMethod.Options
        )
    }
}
