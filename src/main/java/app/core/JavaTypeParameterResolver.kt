/*
 * Resolves a Java type parameter to a descriptor; the built-in object always returns null.
 */
package app.core

interface JavaTypeParameterResolver {
    fun resolve(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object NoTypeParameterResolver : JavaTypeParameterResolver {
        override fun resolve(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
    }
}
