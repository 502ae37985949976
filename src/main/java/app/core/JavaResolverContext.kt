/*
 * Groups the resolver components and type parameter resolver; defaultQualifiers is read through
 * the lazy delegate.
 */
package app.core

class JavaResolverContext(
    val components: JavaResolverComponents,
    val typeParameterResolver: JavaTypeParameterResolver,
    val delegateForDefaultTypeQualifiers: LazyValue<JavaDefaultQualifiers?>
) {
    val defaultQualifiers: JavaDefaultQualifiers? by delegateForDefaultTypeQualifiers
    /**
     * Receives this context while it is still being built, before this field is set.
     */
    val typeEnhancementResolver: TypeEnhancementResolver = TypeEnhancementResolver(this, typeParameterResolver)
}
