/*
 * Rebuilds Kotlin types with replaced type arguments and attributes or annotations. The annotation
 * variant turns the new annotations into attributes, unwraps the type, and then either replaces
 * both bounds of a flexible type or rebuilds a simple type directly. The simple-type helper keeps
 * the receiver when nothing changes and otherwise picks a construction path by the receiver's
 * kind.
 */
package app.core

/**
 * Throws IllegalStateException when the unwrapped type is not a SimpleTypeBase.
 */
fun KotlinType.asSimpleType(): SimpleTypeBase =
    unwrap() as? SimpleTypeBase
        ?: error("This is should be simple type: $this")

fun SimpleTypeBase.replaceArgsAndAttributes(
    newArguments: List<TypeProjection> = arguments,
    newAttributes: TypeAttributes = attributes,
): SimpleTypeBase = when {
    // With no new arguments, the receiver is kept when the attributes are the same instance;
    // otherwise only the attributes are replaced.
    newArguments.isEmpty() && newAttributes === attributes -> this
    newArguments.isEmpty() -> replaceAttributes(newAttributes)
    // variantRecordData is copied so the new type does not share that array with the receiver.
    this is ConstructedType -> ConstructedType(
        baseType = baseType,
        parentVariantIndex = parentVariantIndex,
        typeVariantIndex = typeVariantIndex,
        newArguments,
        nullabilityFlag = nullabilityFlag,
        variantRecordData = variantRecordData.copyOf(),
    )

    else -> KotlinTypeFactory.simpleType(newAttributes, constructor, newArguments, isMarkedNullable, null)
}

fun KotlinType.replaceArgsAndAnnotations(
    newArguments: List<TypeProjection> = arguments,
    newAnnotations: Annotations = annotations,
    newArgumentsForUpperBound: List<TypeProjection> = newArguments,
): KotlinType {
    // Returns this unchanged only when the annotations are the same instance and the arguments are
    // either empty or the very same list.
    if (newArguments.isEmpty() || newArguments === arguments) {
        if (newAnnotations === annotations) return this
    }

    val newAttributes = TypeAttributeUtils.replaceAnnotations(
        attributes,
        when {
            // An empty CompositeAnnotations is collapsed to Annotations.EMPTY.
            newAnnotations is CompositeAnnotations -> when {
                newAnnotations.isEmpty() -> Annotations.EMPTY
                else -> newAnnotations
            }

            else -> newAnnotations
        },
    )

    val unwrapped = unwrap()

    // The lower bound gets newArguments and the upper bound gets newArgumentsForUpperBound, which
    // defaults to the same list.
    return when (unwrapped) {
        is FlexibleType -> KotlinTypeFactory.flexibleType(
            unwrapped.lowerBound.replaceArgsAndAttributes(
                newArguments = newArguments,
                newAttributes = newAttributes,
            ),
            unwrapped.upperBound.replaceArgsAndAttributes(
                newArguments = newArgumentsForUpperBound,
                newAttributes = newAttributes,
            )
        )

        is SimpleTypeBase -> unwrapped.replaceArgsAndAttributes(newArguments, newAttributes)
    }
}
