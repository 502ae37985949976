/*
 * Assembles one ComponentsBundle from the injected services plus fixed defaults. Two
 * platform-dependent parts are chosen by the runtime type of the module's builtIns. The
 * constructor parameters are not kept as properties: they exist only for the init block, which
 * fills components once.
 */
package app.core

class DeserializationComponents(
    storageManager: LazyImplFactory,
    moduleDescriptor: StoreOwner,
    classDataFinder: ClassDataFinder,
    annotationAndConstantLoader: BinaryAnnotationLoader,
    packageFragmentProvider: PackageFragmentProviderImpl,
    notFoundClasses: NotFoundClasses,
    kotlinTypeChecker: KotlinTypeChecker,
    typeAttributeTranslators: TypeAttributeTranslators,
) {
    val components: ComponentsBundle

    init {
        val builtIns = moduleDescriptor.builtIns
        val platformDependentAnnotationResolver: AdditionalClassPartsProvider
        var subclassDeclarationChecker: MemberFilter
        // When builtIns is a JvmBuiltInsSettings, its platformSettings object fills both slots, so
        // that object must be both an AdditionalClassPartsProvider and a MemberFilter. A null
        // platformSettings, or any other builtIns type, gives None and ExcludeAnnotated instead.
        when (builtIns) {
            is JvmBuiltInsSettings -> {
                platformDependentAnnotationResolver =
                    builtIns.platformSettings ?: AdditionalClassPartsProvider.None
                subclassDeclarationChecker = builtIns.platformSettings ?: MemberFilter.ExcludeAnnotated
            }

            else -> {
                platformDependentAnnotationResolver =
                     AdditionalClassPartsProvider.None
                subclassDeclarationChecker =  MemberFilter.ExcludeAnnotated
            }
        }

        val errorReporter2: ErrorReporter
        errorReporter2 =  ErrorReporter.DO_NOTHING
        val extensionRegistry =
             ExtensionRegistries.Default
        val factory =  ClassDescriptorFactory.Empty
        val list = emptyList<Nothing>()
        val sysRegistryContainerId =
             SamResolverProvider(storageManager)
        val typeTransformers = typeAttributeTranslators.translators
        val platformDependentTypeTransformer =
             AdditionalSupertypesProvider.Empty
        // Arguments are passed by position, so their order here must match the parameter order of
        // ComponentsBundle's constructor. Swapping two arguments of the same type would still
        // compile but would wire the wrong services.
        components = ComponentsBundle(
            storageManager,
            moduleDescriptor,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            errorReporter2,
            factory,
            list,
            notFoundClasses,
            platformDependentAnnotationResolver,
            subclassDeclarationChecker,
            extensionRegistry,
            kotlinTypeChecker,
            sysRegistryContainerId,
            typeTransformers,
            platformDependentTypeTransformer
        )
    }
}
