/*
 * Unchecked throwable built on Error that carries only a message.
 */
package app.core

class ProgramError(message: String): Error(message)
