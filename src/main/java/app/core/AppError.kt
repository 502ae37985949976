/*
 * Declares an Error subclass that carries only a message.
 */
package app.core

class AppError(message: String) : Error(message)
