package app.core

/** The first maxLength characters of text (all of it when shorter). */
fun trimText(maxLength: Int, text: String): String = text.take(maxLength)
