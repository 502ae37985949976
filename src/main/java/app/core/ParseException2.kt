package app.core

/** An answer that could not be read: the JSON of a server response, a stored file, ... */
open class ParseException2(message: String?) : RuntimeException(message)
