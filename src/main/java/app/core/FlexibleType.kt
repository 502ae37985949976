/*
 * Describes a type bounded by lowerBound and upperBound. Its arguments, constructor, attributes,
 * nullability and member scope are all read from the abstract delegate, so each subclass decides
 * which simple type answers those queries, while toString goes through a shared
 * DescriptorRenderer.
 */
package app.core

public abstract class FlexibleType(
    @JvmField val lowerBound: SimpleTypeBase,
    @JvmField val upperBound: SimpleTypeBase
) : UnwrappedType(), TrackedItem {

    public abstract val delegate: SimpleTypeBase

    final override fun getArguments(): List<TypeProjection> = delegate.getArguments()

    override fun getConstructor(): Attributes2 = delegate.getConstructor()

    final override fun getAttributes(): TypeConstructor = delegate.getAttributes()

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

    override fun getMemberScope(): KotlinClassInfo = delegate.getMemberScope()

    override fun toString(): String = DescriptorRenderer.c_3.u(this)

    public abstract fun renderInternal(
        renderer: DescriptorRenderer,
        options: RenderingOptions
    ): String
}
