/*
 * CharsetDecodeException subtype that just passes its message to the parent.
 */
package app.core

class MessageException(message: String) :
  CharsetDecodeException(message)
