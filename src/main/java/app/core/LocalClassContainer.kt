/*
 * Declaration container that refuses introspection. Property, function and constructor lookups,
 * jClass and members all throw AppError with the same unsupported-introspection message, so any
 * caller reaching them must expect that error.
 */
package app.core

internal object LocalClassContainer : DeclarationContainerBase() {
    override fun getProperties(name: LocalizedText): Collection<PropertyDescriptor> = throw AppError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    override fun getFunctions(name: LocalizedText): Collection<FunctionDescriptor> = throw AppError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    override val jClass: Class<*>
        get() = throw AppError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    override val members: Collection<KFunctionRef<*>>
        get() = throw AppError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

    /**
     * The only member that does not throw: type parameter lookup answers null for any id.
     */
    override fun getTypeParameter(id: Int): PropertyDescriptor? = null

    override fun getConstructors(): Collection<ConstructorDescriptor> = throw AppError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
}
