package de.talnolor.utils.extension

/** One "name: value" line an entry, as [RequestInfo][de.talnolor.utils.logger.RequestInfo] writes its headers. */
fun Map<String, String>.flatten(): String = entries.joinToString("") { "${it.key}: ${it.value}\n" }

/** The entries of [flatten]'s lines; a line without ": " is a name with an empty value. */
fun List<String>.toMap(): Map<String, String> = associate { it.substringBefore(": ") to it.substringAfter(": ", "") }
