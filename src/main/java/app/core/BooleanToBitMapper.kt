/*
 * Maps true to "1" and false to "0" for bit-string joins.
 */
package app.core

internal object BooleanToBitMapper: (Boolean) -> String {
    override fun invoke(value: Boolean): String = when (value) {
        true -> "1"
        false -> "0"
    }
}
