package app.core

/** Matches declared members whose containing class the class mapper knows as mutable. */
class DeclarationMutableFilter(val owner: BuiltInsMapping) : Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
        val descriptor = p1 as CallableMemberDescriptor
        // Only the DECLARATION kind passes; the containing declaration must be a ClassDescriptor
        // or the cast throws.
        return descriptor.kind === CallableMemberDescriptor.Kind.DECLARATION &&
            owner.classMapper.isMutable(descriptor.containingDeclaration as ClassDescriptor)
    }
}
