/*
 * A SimpleType whose constructor, member scope, kind, arguments and nullability are all fixed when
 * it is built. It also builds a presentable name from the kind's debug message.
 */
package app.core

class ConstructedType(
    private val constructor: TypeConstructor,
    private val memberScope: MemberScope,
    val kind: ErrorTypeKind,
    private val arguments: List<TypeProjection>,
    private val isMarkedNullable: Boolean,
    vararg val formatParams: String
) : SimpleType() {

    /**
     * Formatted once in the constructor. If debugMessage has more placeholders than formatParams,
     * String.format throws here.
     */
    val presentableName = String.format(kind.debugMessage, *formatParams)

    override fun getConstructor() = constructor

    override fun getArguments(): List<TypeProjection> = arguments

    override fun getMemberScope(): MemberScope = memberScope

    override fun isMarkedNullable(): Boolean = isMarkedNullable

    /**
     * Builds a new instance that differs only in nullability. The vararg is spread again with * so
     * the params are passed as separate strings, not as one array.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType =
        ConstructedType(
            constructor,
            memberScope,
            kind,
            arguments,
            newNullability,
            *formatParams
        )

    /**
     * Attributes are never stored, so replacing them returns this unchanged.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes) = this

    override fun getAttributes(): TypeAttributes = TypeAttributes.Empty

    /**
     * Refinement has no effect and returns this same instance.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner) = this

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = this
}
