/*
 * A one-argument function object that ignores its string argument and returns the registry's
 * nextId value, advancing it through getAndIncrement.
 */
package app.core

import kotlin.jvm.internal.Lambda

class NextIdFunction(private val registry: IdRegistry<Any, Any>) : Lambda<Long>(1), (String) -> Long {
    override fun invoke(it: String): Long = registry.nextId.getAndIncrement()
}
