/*
 * Wraps a type reference, delegating its members to it. Equality is defined on the wrapped origin
 * plus the Java classes of the classifiers.
 */
package app.core

class KTypeWrapper(private val origin : KTypeRef) : KTypeRef by origin {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        val wrapper = other as? KTypeWrapper ?: return false
        val otherOrigin = wrapper.origin
        if (origin != otherOrigin) {
            return false
        }

        val classifier = classifier
        // Equal origins alone give false: the result is true only when both classifiers are class
        // references mapping to the same Java class.
        if (classifier is KClassRef<*>) {
            val otherClassifier = (other as? KTypeRef)?.classifier
            if (otherClassifier is KClassRef<*>) {
                return javaClassOf(classifier) == javaClassOf(otherClassifier)
            }
        }
        return false
    }

    /**
     * Hashing the origin alone stays consistent with equals, since equal wrappers always have
     * equal origins.
     */
    override fun hashCode() = origin.hashCode()

    override fun toString() = "KTypeWrapper: $origin"
}
