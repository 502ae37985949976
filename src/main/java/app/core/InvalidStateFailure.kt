/*
 * An IllegalStateException subtype that carries only a message and no cause.
 */
package app.core

class InvalidStateFailure(message: String) : IllegalStateException(message)
