/*
 * Derives annotation and nullability information for types in member signatures.
 * collectAnnotationContexts builds a root context from a type's annotations merged with the
 * default qualifiers. It then flattens that root and every nested context a NestedContextProvider
 * yields into one list. resolveTypeNullability decides a type parameter's nullability from its
 * upper bounds, falling back to their enhancements.
 */
package app.core

internal abstract class TypeAnnotationResolver<TAnnotation : Any> {
    /**
     * Requires this resolver to be a MemberSignatureParts and the type a ResolvedType, or the
     * casts throw. The root comes first in the result, followed by nested contexts depth first.
     */
    fun TypeRef.collectAnnotationContexts(): ArrayList<Any?> {
        val parts = this@TypeAnnotationResolver as MemberSignatureParts
        val defaultQualifiers = parts.context.defaultTypeQualifiers.value as QualifierSet
        val qualifiers = parts.qualifierResolver().extract(defaultQualifiers, (this as ResolvedType).annotations)
        val root = AnnotationContext(annotated = this, annotations = qualifiers, type = null)
        val children = NestedContextProvider(this@TypeAnnotationResolver)
        val initialElements = ArrayList<Any?>(1)
        root.collectRecursive(initialElements, children)
        return initialElements
    }

    /**
     * Returns null for a non-declaration, when there are no bounds or all bounds are error types,
     * and when no bound has its own nullability and none has an enhancement. The result is
     * NULLABLE only if every chosen type is nullable; its flag is true when enhancements replaced
     * the bounds.
     */
    fun TypeParameterRef.resolveTypeNullability(): NullabilityInfo? {
        if (this !is TypeParameterDecl) {
            return null
        }

        val upperBounds: List<TypeRef> = TypeOps.instance.getUpperBounds(this)
        if (upperBounds.all { TypeOps.instance.isError(it) }) {
            return null
        }

        val types: List<TypeRef> = if (upperBounds.any { it.getNullability() != null }) {
            upperBounds
        } else upperBounds.mapNotNull { TypeEnhancements.enhancementOf(it as ResolvedType) }.ifEmpty { return null }

        val nullability =
            if (types.all { TypeOps.instance.isNullableType(it) }) NullabilityKind.NULLABLE else NullabilityKind.NOT_NULL
        return NullabilityInfo(nullability, types !== upperBounds)
    }

    private class AnnotationContext(
        val annotated: TypeRef,
        val annotations: QualifierSet,
        val type: TypeParameterRef?
    )

    // Adds this element and, depth first, everything the provider yields below it.
    private fun Any?.collectRecursive(
        initialElements: ArrayList<Any?>,
        children: NestedContextProvider
    ) {
        initialElements.add(this)
        val data = children.invoke(this) as Iterable<*>?
        data?.forEach {
            it.collectRecursive(initialElements, children)
        }
    }

    /**
     * Gives NULLABLE if the lower bound, or the type itself when not flexible, is marked nullable;
     * null if only the upper bound is; NOT_NULL otherwise. A non-flexible type must be simple, or
     * the !! throws.
     */
    private fun TypeRef.getNullability(): NullabilityKind? {
        val flexibility = TypeOps.instance.asFlexible(this)
        val lower: SimpleTypeRef =
            flexibility?.let { flexibility -> TypeOps.instance.lowerBound(flexibility) } ?: TypeOps.instance.asSimple(this)!!

        return if (TypeOps.instance.isMarkedNullable(lower)) {
            NullabilityKind.NULLABLE
        } else {
            val flexibility2 = TypeOps.instance.asFlexible(this)
            val inner =
                flexibility2?.let { TypeOps.instance.upperBound(it) } ?: TypeOps.instance.asSimple(this)!!
            if (TypeOps.instance.isMarkedNullable(inner)) null else NullabilityKind.NOT_NULL
        }
    }
}
