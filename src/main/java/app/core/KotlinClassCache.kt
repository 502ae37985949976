/*
 * Holds a thread-safe map from ClassId to KotlinClassInfo that can be shared across threads.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap

class KotlinClassCache(
    private val resolver: ClassResolver,
    private val kotlinClassFinder: KotlinClassFinder
) {
    val cache: ConcurrentHashMap<ClassId, KotlinClassInfo> = ConcurrentHashMap()
}
