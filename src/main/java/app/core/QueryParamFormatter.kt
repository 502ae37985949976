/*
 * Formats a key/value pair as key=value, or as just the key when the value is null. For example,
 * ("a", 1) gives a=1, and ("b", null) gives b.
 */
package app.core

private val QueryParamFormatter = { (key, value): Pair<String, Any?> ->
	"$key${if (value != null) "=$value" else ""}"
}
