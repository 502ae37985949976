package app.core

import java.lang.reflect.Constructor

/** Creates a throwable through [constructor] with the message of the given one and that one as cause, or null if this fails. */
class ThrowableCopier2(val constructor: Constructor<*>) : Function1<Throwable, Throwable?> {
    override fun invoke(e: Throwable): Throwable? {
        // Any failure, such as a mismatched constructor or a cause already set, yields null.
        return runCatching { (constructor.newInstance(e.message) as Throwable).also { it.initCause(e) } }
            .getOrNull()
    }
}
