/*
 * Signals a malformed Content-Type value, embedding the rejected text in the message.
 */
package app.core

class ContentTypeException(value: String) : Exception("Bad Content-Type format: $value")
