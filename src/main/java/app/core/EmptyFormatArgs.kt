package app.core

/**
 * The empty argument list [TextResource.getText] formats a text with.
 */
val EMPTY_FORMAT_ARGS: Array<Any?> = arrayOf()
