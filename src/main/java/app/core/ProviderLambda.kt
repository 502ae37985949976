package app.core

import kotlin.jvm.functions.Function0

/** Provider that always returns the shared [ProvidedValue.instance]. */
internal object ProviderLambda : Function0<Any?> {
    /**
     * Returns a non-null value even though the type parameter is Any?.
     */
    override fun invoke(): Any = ProvidedValue.instance
}
