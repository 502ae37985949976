/*
 * Wraps any value as a FormatArg that resolves to that same value, ignoring the context.
 */
package app.core

import android.content.Context
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AnyFormatArg (
    val arg: @RawValue Any
) : FormatArg {
    override fun resolve(context: Context): Any? = arg
}
