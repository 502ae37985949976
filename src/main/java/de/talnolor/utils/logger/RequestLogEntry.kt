package de.talnolor.utils.logger

/**
 * Represents a single entry in the request log
 */
data class RequestLogEntry(
    /**
     * Represents an ID to define the specific request
     */
    val id: String,

    /**
     * Date and time of the request
     */
    val time: String,

    /**
     * The request's body
     */
    val requestBody: String?,

    /**
     * The request's HTTP method
     */
    val httpMethod: String,

    /**
     * The request's key-value pair with headers
     */
    val requestHeaders: Map<String, String>?,

    /**
     * The response to the request as a ByteArray
     */
    var response: ByteArray? = null,

    /**
     * The response's key-value pair with headers
     */
    var responseHeaders: Map<String, String>? = null,

    /**
     * The request's URL
     */
    val url: String
) {
    /**
     * Overridden because the generated equals would compare the response array by reference. Time
     * is left out, so entries differing only in time are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestLogEntry

        if (id != other.id) return false
        if (url != other.url) return false
        if (requestBody != other.requestBody) return false
        if (httpMethod != other.httpMethod) return false
        if (requestHeaders != other.requestHeaders) return false
        // Compares array contents; two null responses count as equal.
        if (!response.contentEquals(other.response)) return false
        if (responseHeaders != other.responseHeaders) return false

        return true
    }

    /**
     * Must use the same fields as equals, with contentHashCode for the response, so equal entries
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (url.hashCode())
        result = 31 * result + (requestBody?.hashCode() ?: 0)
        result = 31 * result + (httpMethod.hashCode())
        result = 31 * result + (requestHeaders?.hashCode() ?: 0)
        result = 31 * result + (response?.contentHashCode() ?: 0)
        result = 31 * result + (responseHeaders?.hashCode() ?: 0)
        return result
    }
}
