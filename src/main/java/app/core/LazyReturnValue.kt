/*
 * Loads a property's constant on demand from its proto container when invoked; throws if no
 * container resolves or the result is not a ValueWrapper.
 */
package app.core

internal class LazyReturnValue(
    private val state: MemberLoader,
    private val proto: ProtoMessage,
    private val property: PropertyDeclaration
) : Function0<Any> {

    override fun invoke(): Any {
        val container = state.toProtoContainer(state.context.container)!!
        return state.context.components.constantLoader.loadConstant(container, proto, property.returnType) as ValueWrapper
    }
}
