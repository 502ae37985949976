@file:JvmName("ComposeNodeUpdaterKt")

package unnamed

/**
 * Ends an occurrence text: appends the count and the closing text, e.g. "Name (" + 3 + ")".
 */
fun formatOccurrence(builder: StringBuilder, count: Int, suffix: String): String =
    builder.append(count).append(suffix).toString()
