/*
 * Defers reading the handler set until first use, then caches it sorted with HandlerComparator.
 */
package app.core

public class LazySortedHandlers(val handlers: javax.inject.Provider<Set<RegisteredHandler>>) {

    val sortedHandlers: kotlin.Lazy<List<RegisteredHandler>> = lazy { handlers.get().sortedWith(HandlerComparator()) }
}
