/*
 * Represents a star projection for a type parameter, reporting out variance and computing its type
 * once, on the first getType call, from the parameter.
 */
package app.core

class TypeParameterStarProjection(val typeParameter: TypeParameterDescriptor) : TypeProjectionBase() {
    /**
     * PUBLICATION mode lets concurrent first calls each compute, keeping the first stored value.
     */
    val typeDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) { StarProjectionTypes.forTypeParameter(typeParameter) }

    override fun isStarProjection(): Boolean {
        return true
    }

    override fun getProjectionKind(): Variance {
        return Variance.OUT_VARIANCE
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection {
        return this
    }

    override fun getType(): KotlinType {
        return typeDelegate.value
    }
}
