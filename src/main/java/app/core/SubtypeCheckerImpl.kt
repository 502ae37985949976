/*
 * Subtype checks are passed on to the context's subtypeFunction, after require() confirms that
 * both types are KotlinType.
 */
package app.core

class SubtypeCheckerImpl(
    val context: TypeCheckerContextImpl,
    typeSystemContext: TypeSystemContext,
    kotlinTypeRefiner: KotlinTypeRefiner
) : AbstractTypeCheckerContext(
    true,
    true,
    context,
    typeSystemContext,
    kotlinTypeRefiner
) {
    override fun isSubtype(subType: KotlinTypeMarker, superType: KotlinTypeMarker): Boolean {
        // require throws IllegalArgumentException for any marker that is not a KotlinType.
        require(subType is KotlinType)
        require(superType is KotlinType)
        return context.subtypeFunction(subType, superType)
    }
}
