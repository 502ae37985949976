/*
 * Loads annotations for the container the finder resolves from its host's owner, or returns an
 * empty list when none is found.
 */
package app.core

import kotlin.jvm.functions.Function0

internal class RouteListProvider(
    private val finder: ContainerFinder,
    private val query: Message2,
    private val config: LoadKind,
) : Function0<Any> {
    override fun invoke(): Any =
        finder.findContainer(finder.host.owner)?.let { finder.host.components.annotationLoader.loadAnnotations(it, query, config) } ?: emptyList<Annotation2>()
}
