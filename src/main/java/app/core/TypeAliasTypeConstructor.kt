/*
 * Presents a type alias descriptor as a type constructor. Parameters come from its declared type
 * parameters, supertypes come from the aliased underlying type's constructor, and built-ins come
 * from DescriptorUtils.
 */
package app.core

private class TypeAliasTypeConstructor(private val descriptor: ClassDescriptor) : TypeConstructor {

    override fun getParameters(): List<TypeParameterDescriptor> = descriptor.declaredTypeParameters
    /**
     * The descriptor must be a TypeAliasDescriptorImpl at runtime, otherwise this cast throws
     * ClassCastException.
     */
    override fun getSupertypes(): Collection<KotlinType> =
        (descriptor as TypeAliasDescriptorImpl).underlyingType.constructor.supertypes

    override fun isDenotable(): Boolean = true

    override fun toString(): String = "[typealias ${descriptor.name.asString()}]"

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = descriptor

    override fun getBuiltIns(): KotlinBuiltIns = DescriptorUtils.getBuiltIns(descriptor)
}
