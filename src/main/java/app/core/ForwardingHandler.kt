/*
 * Adapts a MessageHandler into a function that hands each LocalizedText to its resolve.
 */
package app.core

import kotlin.jvm.functions.Function1

class ForwardingHandler(private val owner: MessageHandler) : Function1<LocalizedText, Any?> {
    override fun invoke(p1: LocalizedText): Any? {
        return owner.resolve(p1)
    }
}
