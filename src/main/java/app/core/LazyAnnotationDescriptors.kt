/*
 * Exposes a Java annotation owner's annotations as resolved Annotation2 values, caching each
 * resolution per annotation through a memoized function from the storage manager. A lookup by name
 * tries the owner's own annotation first and otherwise asks StandardForeignNames for a mapped one.
 * Iteration resolves every declared annotation, appends the mapped deprecated annotation and drops
 * nulls.
 */
package app.core

class LazyAnnotationDescriptors(
    val c: JavaResolverContext,
    val annotationOwner: JavaAnnotationOwner,
    val canUseDefault: Boolean
) : Annotations {

    private val annotationCache: MemoizedFunctionToNullable<JavaAnnotation, Annotation2> = c.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
        StandardForeignNames.mapOrResolveJavaAnnotation(
            c,
            annotation,
            canUseDefault
        )
    }

    override fun findAnnotation(fqName: FqName): Annotation2? {
        val result = annotationOwner.findAnnotation(fqName)?.let { annotation ->
            annotationCache(annotation)
        } ?: StandardForeignNames.findMappedJavaAnnotation(fqName, annotationOwner, c)
        return result
    }

    override fun isEmpty(): Boolean {
        // Reports empty exactly when the owner declares no annotations and is not deprecated.
        if (annotationOwner.annotations.isEmpty()) {
            return !annotationOwner.isDeprecated()
        }
        return false
    }

    override fun iterator(): Iterator<Annotation2> {
        return annotationOwner.annotations.asSequence().map { annotationCache(it) }.let {
            // The deprecated lookup is appended for every owner, so a deprecated owner with no
            // annotations can still yield an element; a null result is filtered out.
            val af = BuiltInTypes.FqNames.deprecated
            (it + StandardForeignNames.findMappedJavaAnnotation(af, annotationOwner, c)).filterNotNull()
        }.iterator()
    }
}
