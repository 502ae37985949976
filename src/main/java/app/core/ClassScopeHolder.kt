package app.core

/**
 * Holder of a lazily computed member scope of a class.
 *
 * @param classDescriptor descriptor of the class
 * @param storageManager creates the lazily computed scope
 * @param scopeBuilder builds the scope for a type refiner
 * @param kotlinTypeRefiner type refiner of the owner module
 */
public class ClassScopeHolder<T : KotlinClassInfo>(
    private val classDescriptor: ClassDescriptorBase,
    storageManager: RequestFactory,
    private val scopeBuilder: (KotlinTypeRefiner) -> T,
    private val kotlinTypeRefiner: KotlinTypeRefiner
) {

    /**
     * Built lazily through storageManager, always with the refiner given at construction.
     */
    private val scopeForOwnerModule by storageManager.g { scopeBuilder(kotlinTypeRefiner) }

    /**
     * Returns the scope computed for the owner module.
     */
    public fun getScope(kotlinTypeRefiner: KotlinTypeRefiner): T {
        // The passed refiner only receives this call; the same owner-module scope is returned
        // whatever refiner is given.
        kotlinTypeRefiner.g(DescriptorUtils.j(classDescriptor))

        return scopeForOwnerModule
    }

    public companion object Factory {

        /**
         * Takes arguments in a different order than the constructor and fixes the scope type to
         * KotlinClassInfo.
         */
        public fun create(
            scopeBuilder: (KotlinTypeRefiner) -> KotlinClassInfo,
            classDescriptor: ClassDescriptorBase,
            storageManager: RequestFactory,
            kotlinTypeRefinerForOwnerModule: KotlinTypeRefiner
        ): ClassScopeHolder<KotlinClassInfo> = ClassScopeHolder(
            classDescriptor, storageManager, scopeBuilder, kotlinTypeRefinerForOwnerModule
        )
    }
}
