/*
 * Builds an IllegalArgumentException message quoting a header value and its character at index cp,
 * with that character's code masked to the low byte.
 */
package app.core

public class InvalidHeaderValueException(headerValue: String, cp: Int) :
    IllegalArgumentException(
        buildString {
            append("Header value '")
            append(headerValue)
            append("' contains illegal character '")
            append(headerValue[cp])
            append("' (code ")
            append(headerValue[cp].code and 0xFF)
            append(')')
        }
    )
