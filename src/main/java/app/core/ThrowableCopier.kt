package app.core

import java.lang.reflect.Constructor

/**
 * Creates a copy of a throwable through a constructor that takes the original
 * throwable; returns null if that fails.
 */
internal class ThrowableCopier(
    private val exceptionConstructor: Constructor<*>
) : (Throwable) -> Throwable? {
    /**
     * Any failure, including the constructor throwing or a non-Throwable result, gives null.
     */
    override fun invoke(throwable: Throwable): Throwable? =
        runCatching {
            exceptionConstructor.newInstance(throwable) as Throwable
        }.getOrNull()
}
