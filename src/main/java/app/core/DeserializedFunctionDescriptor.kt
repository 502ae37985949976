/*
 * Describes a class constructor read back from serialized metadata: it keeps the proto and the
 * tables needed to resolve it, and routes every copy request through copyWithKind.
 */
package app.core

/**
 * A null sourceElement is replaced by SourceElement.NO_SOURCE before it reaches the base class.
 */
class DeserializedFunctionDescriptor(
    containingDeclaration: ClassDescriptor,
    original: ConstructorDescriptor?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMemberDescriptor.Kind,
    override val proto: ConstructorProto,
    override val nameResolver: ResourceLookup,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: LabelProvider?,
    sourceElement: SourceElement?,
) : ClassConstructorDescriptorImpl(
    containingDeclaration,
    original,
    annotations,
    isPrimary,
    kind,
    sourceElement ?: SourceElement.NO_SOURCE,
), Cloth2 {

    /**
     * These four flags are fixed to false for every instance, whatever the proto holds.
     */
    override fun isSuspend(): Boolean = false

    override fun isInline(): Boolean = false

    override fun isExternal(): Boolean = false

    override fun isTailrec(): Boolean = false

    /**
     * The new name is dropped, so a substituted copy keeps the current name.
     */
    override fun createSubstitutedCopy(
        kind: CallableMemberDescriptor.Kind,
        newOwner: TariffItem2,
        original: FunctionDescriptor?,
        source: SourceElement,
        newAnnotations: Annotations,
        newName: LocalizedText?,
    ): FunctionDescriptorImpl = copyWithKind(kind, newOwner, original, source, newAnnotations)

    /**
     * Same path as createSubstitutedCopy: newName is ignored and the work is done by copyWithKind.
     */
    override fun createConstructorCopy(
        kind: CallableMemberDescriptor.Kind,
        newOwner: TariffItem2,
        original: FunctionDescriptor?,
        source: SourceElement,
        newAnnotations: Annotations,
        newName: LocalizedText?,
    ): ClassConstructorDescriptorImpl = copyWithKind(kind, newOwner, original, source, newAnnotations)

    fun copyWithKind(
        kind: CallableMemberDescriptor.Kind,
        newOwner: TariffItem2,
        original: FunctionDescriptor?,
        source: SourceElement,
        newAnnotations: Annotations,
    ): DeserializedFunctionDescriptor {
        // newOwner must be a ClassDescriptor and original a ConstructorDescriptor or null, else
        // the cast throws ClassCastException; proto, tables and isPrimary carry over unchanged.
        val descriptor = DeserializedFunctionDescriptor(
            containingDeclaration = newOwner as ClassDescriptor,
            original = original as ConstructorDescriptor?,
            annotations = newAnnotations,
            isPrimary = isPrimary,
            kind = kind,
            proto = proto,
            nameResolver = nameResolver,
            typeTable = typeTable,
            versionRequirementTable = versionRequirementTable,
            containerSource = containerSource,
            sourceElement = source,
        )
        // The constructor does not take this flag, so it is copied by hand after creation.
        descriptor.hasStableParameterNames = hasStableParameterNames
        return descriptor
    }
}
