/*
 * Provides a lock object and a shareIn extension that builds a SharedHandle around a source.
 */
package app.core

val lock: Any = Any()

fun <T> SharingSource.shareIn(
    sharedWhile: SharingPolicy = SharingPolicy.Default,
    tagFunc: TagFunction = TagFunction(null),
    block: suspend (T) -> Unit,
): SharedHandle<T> = SharedHandle(this, sharedWhile, tagFunc, block)
