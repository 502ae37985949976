/*
 * Wraps another Annotations and exposes only those whose name passes the filter. Annotations with
 * a null name never appear in iteration or isEmpty.
 */
package app.core

class FilteredPackageFragmentProvider(
    val delegate: Annotations,
    val fqNameFilter: (FqName) -> Boolean
) : Annotations {

    // Reports false as soon as one annotation passes the filter
    override fun isEmpty(): Boolean = delegate.none { it.fqName?.let(fqNameFilter) == true }

    /**
     * Names rejected by the filter give null without asking the delegate.
     */
    override fun findAnnotation(fqName: FqName): Annotation2? =
        if (fqNameFilter(fqName)) delegate.findAnnotation(fqName) else null

    override fun hasAnnotation(fqName: FqName): Boolean =
        if (fqNameFilter(fqName)) delegate.hasAnnotation(fqName) else false

    override operator fun iterator(): Iterator<Annotation2> =
        delegate.filter { it.fqName?.let(fqNameFilter) == true }.iterator()
}
