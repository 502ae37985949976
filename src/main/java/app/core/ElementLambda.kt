/*
 * When invoked, hands the listener and the reference's current element to the host's element
 * handler.
 */
package app.core

import kotlin.jvm.internal.Ref

internal class ElementLambda(private val holder: ElementHolder, private val listener: Dismissable, private val elementRef: Ref.ObjectRef<ElementState>) : Function0<Unit> {
    override fun invoke() {
        holder.config.host.elementHandler.onElement(listener, elementRef.element)
    }
}
