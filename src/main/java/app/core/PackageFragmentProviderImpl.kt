/*
 * Serves lazily built Java package fragments for one module. The package finder decides whether a
 * package exists, and each existing package gets one LazyJavaPackageFragment per name, created on
 * first request and held in a cache. Lookups for unknown packages return null or empty collections
 * instead of throwing.
 */
package app.core

class PackageFragmentProviderImpl(components: ModuleComponents) : PackageFragmentProvider {

    val context = JavaResolverContext(components, NoTypeParameterResolver, lazyOf(null))
    val cache = context.components.cacheFactory.create<FqName, LazyJavaPackageFragment?>()

    override fun isEmptyPackage(fqName: FqName): Boolean {
        return context.components.packageFinder.findPackage(fqName) == null
    }

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragmentDescriptor>) {
        // Adds nothing when the package finder has no package for this name.
        getPackageFragment(fqName)?.let(packageFragments::addIfNotNull)
    }

    override fun getPackageFragments(fqName: FqName) = listOfNotNull(getPackageFragment(fqName))

    fun getPackageFragment(fqName: FqName): LazyJavaPackageFragment? {
        val jPackage = context.components.packageFinder.findPackage(fqName) ?: return null
        // The finder lookup runs on every call, even for a cached name; the cache only avoids
        // building a second fragment for the same name.
        return cache.computeIfAbsent(fqName) { LazyJavaPackageFragment(context, jPackage) }
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        return getPackageFragment(fqName)?.subPackages?.invoke() ?: emptyList()
    }

    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module ${context.components.moduleName}"
    }
}
