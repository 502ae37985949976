package app.core

/**
 * This data class represents the WebSocket permessage-deflate extension.
 *
 * @param perMessageDeflate Enables the permessage-deflate extension for WebSocket message compression
 * @param clientMaxWindowBits Used by the client to indicate the maximum LZ77 sliding window size
 * @param clientNoContextTakeover Used by the client to request that the client should reset its compression context between each message
 * @param serverMaxWindowBits Used by the server to indicate the maximum LZ77 sliding window size
 * @param serverNoContextTakeover Used by the server to indicate that the server resets its compression context between each message
 * @param unknownValues Disabled by default
 */
internal data class WebSocketExtensions(
    val perMessageDeflate: Boolean = false,
    val clientMaxWindowBits: Int? = null,
    val clientNoContextTakeover: Boolean = false,
    val serverMaxWindowBits: Int? = null,
    val serverNoContextTakeover: Boolean = false,
    val unknownValues: Boolean = false
)
