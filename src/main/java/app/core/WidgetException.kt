/*
 * Unchecked RuntimeException subclass that carries only a message string.
 */
package app.core

internal class WidgetException(message: String) : RuntimeException(message)
