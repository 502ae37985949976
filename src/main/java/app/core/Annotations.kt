/*
 * Defines a read-only, iterable collection of annotations that can be searched by fully qualified
 * name. Lookup walks the iterator and returns the first match, so any later duplicate with the
 * same name is never returned. EMPTY is a shared instance with no entries whose lookup returns
 * null without iterating.
 */
package app.core

interface Annotations : Iterable<Annotation2> {
    fun findAnnotation(fqName: FqName): Annotation2? {
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val annotation = iterator.next()
            if (annotation.fqName == fqName) {
                return annotation
            }
        }
        return null
    }

    fun isEmpty(): Boolean

    fun hasAnnotation(fqName: FqName): Boolean {
        return findAnnotation(fqName) != null
    }

    companion object AnnotationsCompanion {
        val EMPTY: Annotations = object : Annotations {
            override fun findAnnotation(fqName: FqName): Annotation2? {
                return null
            }

            override fun isEmpty(): Boolean {
                return true
            }

            override fun iterator(): Iterator<Annotation2> {
                return emptyList<Annotation2>().iterator()
            }

            override fun toString(): String {
                return "EMPTY"
            }
        }
    }
}
