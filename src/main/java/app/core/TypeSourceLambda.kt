/*
 * Function object that builds a TypeReference from its source's javaType on each call and throws
 * when javaType is null.
 */
package app.core

class TypeSourceLambda(
    private val typeSource: Source
) : () -> TypeReference {
    override fun invoke(): TypeReference {
        return TypeReferences.create(typeSource.javaType!!)
    }
}
