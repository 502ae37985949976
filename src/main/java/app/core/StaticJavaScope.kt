/*
 * A LazyJavaScope base for static Java members that contributes no undeclared functions and never
 * has a companion object.
 */
package app.core

abstract class StaticJavaScope(c: JavaResolverContext) : LazyJavaScope(c, null) {
    override fun computeNonDeclaredFunctions(result: ArrayList<Any?>, name: LocalizedText) {
    }

    /**
     * Passes the parameters and return type straight into the signature, with an empty list in the
     * third position.
     */
    final override fun resolveMethodSignature(
        method: JavaMethod, methodTypeParameters: ArrayList<Any?>,
        returnType: KotlinType,
        valueParameters: List<ValueParameterDescriptor>
    ): LazyJavaScope.MethodSignatureData {
        return LazyJavaScope.MethodSignatureData(valueParameters, methodTypeParameters, emptyList(), returnType)
    }

    final override fun getCompanionObject(): ReceiverParameterDescriptor? {
        return null
    }
}
