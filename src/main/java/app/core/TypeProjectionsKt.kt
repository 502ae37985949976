/*
 * Decides for each type argument whether to keep its projection, rebuild it from only its type, or
 * wrap it in a captured type. approximateCapturedTypes applies this to every argument of an
 * indexed substitution and wraps other substitutions in an ApproximatingSubstitution.
 */
package app.core

public fun createCapturedIfNeeded(
    typeProjection: TypeProjection,
    typeParameterDescriptor: TypeParameterDescriptor?
): TypeProjection {
    // A missing parameter or an invariant projection is returned unchanged.
    if (typeParameterDescriptor == null || typeProjection.getProjectionKind() === Variance.INVARIANT) {
        return typeProjection
    }
    // When the projection kind equals the parameter's declared variance, for example an out
    // projection on an out parameter, only the type is kept in a new projection.
    if (typeParameterDescriptor.getVariance() === typeProjection.getProjectionKind()) {
        val typeProjectionImpl: TypeProjectionImpl2
        if (typeProjection.isCaptured()) {
            // For captured projections the type is read lazily on first access, not now.
            val lazyKotlinType = LazyKotlinType(LockBasedStorageManager.NO_LOCKS, { typeProjection.getType() })
            typeProjectionImpl = TypeProjectionImpl2(lazyKotlinType)
        } else {
            typeProjectionImpl = TypeProjectionImpl2(
                typeProjection.getType()
            )
        }
        return typeProjectionImpl
    }

    // Projection kind differs from the parameter's variance: wrap the projection in a captured type
    return TypeProjectionImpl2(
        CapturedType(typeProjection, CapturedTypeConstructor(typeProjection), false, TypeAttributes.Empty)
    )
}

public fun TypeSubstitution.approximateCapturedTypes(): TypeSubstitution {
    return if (this is IndexedTypeSubstitution) {
        val parameters = parameters
        val arguments = arguments
        // zip pairs argument i with parameter i and drops any extra items on the longer side.
        IndexedTypeSubstitution(parameters, arguments.zip(parameters).map { (projection, typeParameter) ->
            createCapturedIfNeeded(projection, typeParameter) }.toTypedArray(), true)
    } else ApproximatingSubstitution(this, true)
}
