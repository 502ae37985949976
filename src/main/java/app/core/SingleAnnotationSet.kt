/*
 * An annotation set whose lookups match only fqNameToMatch, answering with MatchedAnnotation.
 */
package app.core

/** Annotations implementation that holds exactly one annotation matching the given FQ name. */
internal class SingleAnnotationSet(private val fqNameToMatch: FqName) :
    Annotations {

    override fun findAnnotation(fqName: FqName): Annotation2? {
        return if (fqName == fqNameToMatch) {
            // The same shared MatchedAnnotation is returned for every match.
            MatchedAnnotation
        } else {
            null
        }
    }

    override fun isEmpty(): Boolean {
        // Always reports non-empty, whatever fqNameToMatch is.
        return false
    }

    override fun iterator(): Iterator<Annotation2> {
        return DefaultAnnotationIterator
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        // Delegates to the interface default.
        return super.hasAnnotation(fqName)
    }
}
