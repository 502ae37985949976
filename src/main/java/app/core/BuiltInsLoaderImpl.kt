/*
 * Builds a package fragment provider for the built-in packages by reading each package's
 * serialized data from a class-path resource. Fragments are created first and wrapped in a
 * provider, which feeds the deserialization components. Each fragment is initialized with those
 * components only once they exist.
 */
package app.core

import java.io.InputStream

/**
 * For loading the built-ins packages from Java resources on the class path.
 */
class BuiltInsLoaderImpl : BuiltInsLoader {
    /**
     * The resources loader.
     */
    val resourceLoader: ResourceLoader = ResourceLoader()

    override fun createPackageFragmentProvider(
        storageManager: RequestFactory,
        builtInsModule: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: MemberFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isFallback: Boolean
    ): PackageFragmentProvider {
        val packages = BuiltInTypes.packageFqNames
        val loadResource: (String) -> InputStream? = resourceLoader::loadResource

        val packageFragments = packages.map { kotlinPackageFqName ->
            val path = BuiltInsResourceMapper.resourcePathOf(kotlinPackageFqName)

            // A missing resource for any package aborts the whole load with IllegalStateException
            // instead of returning a partial provider.
            val stream = loadResource(path)
                ?: throw IllegalStateException(
                    "Resource not found in classpath: $path"
                )

            BuiltInsPackageFragment.create(
                fqName = kotlinPackageFqName,
                storageManager = storageManager,
                module = builtInsModule,
                inputStream = stream,
                isFallback = isFallback
            )
        }
        val packageFragmentProvider = PackageFragmentProviderImpl(packageFragments)
        val notFoundClasses = NotFoundClasses(
            storageManager = storageManager,
            module = builtInsModule
        )

        // Errors and lookups are not recorded anywhere, because the error reporter and lookup
        // tracker passed here are the do-nothing instances.
        val components = DeserializationComponents(
            storageManager,
            builtInsModule,
            ClassDataFinder(packageFragmentProvider),
            AnnotationAndConstantLoader(builtInsModule, notFoundClasses, BuiltInsResourceMapper),
            packageFragmentProvider,
            ErrorReporter.DO_NOTHING,
            LookupTracker.DoNothing,
            classDescriptorFactories,
            notFoundClasses,
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            BuiltInsResourceMapper.extensionRegistry,
            resolver = StorageResolver(storageManager)
        )
        // This second pass is needed because the components hold the provider, which holds the
        // already created fragments, so the fragments can receive the components only afterwards.
        packageFragments.forEach { it.initialize(components) }
        return packageFragmentProvider
    }
}
