/*
 * Builds names such as $context_receiver_2 for index 2.
 */
package app.core

@JvmField
val SANITIZER_REGEX = Regex("[^\\p{L}\\p{Digit}]")

@JvmField
val CONTEXT_RECEIVER_PREFIX = "\$context_receiver"

fun contextReceiverName(index: Int): u94 = u94.j("${CONTEXT_RECEIVER_PREFIX}_$index")
