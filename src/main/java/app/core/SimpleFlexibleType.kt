/*
 * Builds a simple type from its parts; nullability and attribute changes return wrappers around
 * this instance, and refinement falls back to it.
 */
package app.core

/**
 * A simple type made of a type constructor, its arguments and a member scope.
 */
class SimpleFlexibleType(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection>,
    override val isMarkedNullable: Boolean,
    override val memberScope: KotlinClassInfo,
    val refinedTypeFactory: (KotlinTypeRefiner) -> SimpleTypeBase?,
) : SimpleTypeBase() {
    init {
        // An ErrorScope is allowed only as a ThrowingErrorScope; any other error scope throws
        // IllegalStateException.
        check(memberScope !is ErrorScope || memberScope is ThrowingErrorScope) {
            "SimpleTypeImpl should not be created for error type: " +
                memberScope +
                "\n" +
                constructor
        }
    }

    override fun withAttributesImpl(newAttributes: Attributes2): SimpleTypeBase = when {
        newAttributes.isEmpty() -> this
        else -> AttributedDelegate(this, newAttributes)
    }

    override val attributes: Attributes2
        get() = Attributes2.EMPTY

    /**
     * Returns this when nothing changes; true wraps it in DelegateWrapper, false in
     * ForwardingWrapper.
     */
    override fun withNullability(newNullability: Boolean): SimpleTypeBase = when {
        newNullability == isMarkedNullable -> this
        newNullability -> DelegateWrapper(this)
        else -> ForwardingWrapper(this)
    }

    /**
     * When the factory returns null, the type itself is the result.
     */
    override fun refineUnwrapped(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType = refinedTypeFactory(kotlinTypeRefiner) ?: this

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType = refinedTypeFactory(kotlinTypeRefiner) ?: this
}
