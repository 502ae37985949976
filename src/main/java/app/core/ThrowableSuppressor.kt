/*
 * Attaches one throwable to another as suppressed by way of reflection.
 * Throwable.addSuppressed(Throwable) is looked up once, when the companion initializes, and is
 * then invoked on every addSuppressed call.
 */
package app.core

import java.lang.reflect.Method

public open class ThrowableSuppressor {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the ?. call skips invoke and nothing is attached.
        SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    public companion object SuppressedMethodCache {

        public val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed"
                    && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
