/*
 * Passes an event through only when it is a TypedEvent, and returns null for any other event.
 */
package app.core

import kotlin.jvm.internal.Lambda

object TypedEventFilter : Lambda<TypedEvent?>(1), SingleArgFunction {
    override fun invoke(arg: Any?): Any? {
        val event = arg as CoroutineContextKey.Event?
        return if (event is TypedEvent)
            event
        else
            null
    }
}
