package app.core

/**
 * Exception with a detail message.
 *
 * @param message The detail message.
 */
class InvalidDataException(message: String) : Exception(message)
