/*
 * Substitutes type parameters by position. A key type whose descriptor is a type parameter maps to
 * the argument at that parameter's index, but only if the parameter stored at that index has the
 * same name. Every other key returns null, meaning no substitution.
 */
package app.core

class IndexedTypeSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    val approximateCapturedTypes: Boolean
) : TypeSubstitution() {

    override fun approximateCapturedTypes(): Boolean = approximateCapturedTypes

    override fun get(key: KotlinType): TypeProjection? {
        val descriptor = key.constructor.declarationDescriptor
        if (descriptor is TypeParameterDescriptor) {
            val index = descriptor.index
            if (index < parameters.size && parameters[index].name == descriptor.name) {
                return arguments[index]
            }
        }
        return null
    }

    override fun isEmpty(): Boolean = arguments.isEmpty()
}
