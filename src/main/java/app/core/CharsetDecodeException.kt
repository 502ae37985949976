/*
 * A malformed-input exception that reports its own message instead of the default, with an input
 * length of 0.
 */
package app.core

import java.nio.charset.MalformedInputException

open class CharsetDecodeException(message: String) : MalformedInputException(0) {
    private val decodeMessage: String = message

    override val message: String
        get() = decodeMessage
}
