/*
 * Appends the URL encoding of one byte per call to a shared builder. A space becomes plus or %20,
 * unreserved bytes are appended literally, reserved bytes are literal only when allowReserved is
 * false, and all other bytes are percent-encoded.
 */
package app.core

class UrlEncodeAppender(
    private val spaceAsPlus: Boolean,
    private val builder: StringBuilder,
    private val allowReserved: Boolean
) : (Byte) -> Unit {

    override fun invoke(byteValue: Byte) {
        with(builder) {
            when {
                byteValue == ' '.code.toByte() -> {
                    when {
                        spaceAsPlus -> append('+')
                        else -> append("%20")
                    }
                }

                // Passing allowReserved as true makes reserved bytes percent-encoded rather than
                // kept literal.
                byteValue !in unreserved && (allowReserved || byteValue !in reserved) ->
                    append(
                        byteValue.percentEncode()
                    )

                else -> append(byteValue.toInt().toChar())
            }
        }
    }
}
