/*
 * Computes the projection used when a type parameter is erased. Java erasure attributes are
 * handled here, and all other attributes go to the superclass. Java attributes that are not raw
 * are first made inflexible. The flexibility's ordinal then picks one of four results: nullable
 * Any, an out projection of the erased bound, a star projection, or an invariant projection of the
 * bound.
 */
package app.core

class FlexibleTypeErasure
    : ProjectionComputer() {

    override fun computeProjection(
        parameter: TypeParameterDescriptor,
        typeAttr: ErasureAttributes,
        typeParameterUpperBoundEraser: UpperBoundEraser,
        erasedUpperBound: KotlinType
    ): TypeProjection {
        if (typeAttr !is JavaErasureAttributes) {
            return super.computeProjection(
                parameter,
                typeAttr,
                typeParameterUpperBoundEraser,
                erasedUpperBound
            )
        } else {
            // Raw attributes keep their flexibility, so only raw ones can reach the third branch
            // with a flexibility other than INFLEXIBLE.
            val attributes = if (!typeAttr.isRaw) typeAttr.withFlexibility(
                TypeFlexibility.INFLEXIBLE
            ) else typeAttr
            // The flexibility is matched by its ordinal: the first two share a branch,
            // the third keeps the erased upper bound.
            return when (attributes.flexibility.ordinal) {
                0, 1 -> {
                    // A parameter whose variance forbids out positions gets nullable Any as an
                    // invariant projection.
                    if (!parameter.variance.allowsOutPosition) SimpleTypeProjection(
                        BuiltInsLookup.builtInsOf(parameter).nullableAnyType,
                        TypeVariance.INVARIANT
                    ) else {
                        val parameters = erasedUpperBound.constructor.parameters
                        // An erased bound whose constructor has type parameters is projected out.
                        // A bound with none falls back to a star projection.
                        if (!parameters.isEmpty()) SimpleTypeProjection(
                            erasedUpperBound,
                            TypeVariance.OUT_VARIANCE
                        ) else StarProjectionUtils.makeStarProjection(
                            parameter,
                            attributes
                        )
                    }
                }

                2 -> SimpleTypeProjection(
                    erasedUpperBound,
                    TypeVariance.INVARIANT
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
