/*
 * An open ParseException2 subtype that carries only a message, so it can be subclassed further.
 */
package app.core

open class MessageException2(message: String) : ParseException2(message)
