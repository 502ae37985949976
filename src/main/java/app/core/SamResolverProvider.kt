/*
 * Initializes the given RequestFactory on construction and exposes EmptyIterable.INSTANCE as
 * resolvers.
 */
package app.core

class SamResolverProvider(storageManager: RequestFactory) : SamResolver {
    val samWithReceiverResolvers: Iterable<Any> = EmptyIterable.INSTANCE

    init {
        storageManager.initialize()
    }
}
