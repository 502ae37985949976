package app.core

import java.lang.reflect.Constructor

/**
 * Invokes the exception constructor with the same arguments as the original exception message and
 * the original exception instance.
 */
internal class ExceptionFactory(private val exceptionConstructor: Constructor<*>) :
    (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Throwable? {
        // Any failure, from a non-matching constructor to the constructor itself throwing, yields
        // null instead of propagating.
        return runCatching {
            exceptionConstructor.newInstance(e.message, e) as Throwable
        }.getOrNull()
    }
}
