/*
 * Function that asks ServiceLocator for the entry of the held context each time it is invoked.
 */
package app.core

import android.content.Context

internal class ContextServiceProvider(private val context: Context) : () -> Any? {
    override fun invoke(): Any? = ServiceLocator.fromContext(context)
}
