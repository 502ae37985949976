/*
 * Combines several package fragment providers into one, asking each in list order and merging what
 * they return. Fragment lookups append results provider by provider, so the order of providers
 * sets the order of fragments. Subpackage names are merged into a set instead.
 */
package app.core

/**
 * A [CollectingPackageFragmentProvider] that delegates calls to the other package fragment providers.
 */
class CompositePackageFragmentProvider(
        val providers: List<PackageFragmentProvider>,
        val debugName: String
) : CollectingPackageFragmentProvider {
    init {
        providers.size
        providers.toSet().size
    }

    /**
     * True only when every provider is empty for the name, and with no providers at all it is
     * true.
     */
    override fun doesNotContainPackage(fqName: FqName): Boolean {
        return providers.all { PackageFragmentUtils.isEmpty(it, fqName) }
    }

    /**
     * Appends to the caller's list without clearing it, so entries already there stay in front.
     */
    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragment>) {
        for (provider in this.providers) {
            PackageFragmentUtils.collectFragments(provider, fqName, packageFragments)
        }
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragment> {
        val packageFragments = ArrayList<PackageFragment>()
        for (provider in this.providers) {
            PackageFragmentUtils.collectFragments(provider, fqName, packageFragments)
        }
        return packageFragments.toList()
    }

    /**
     * Duplicate names across providers collapse in the HashSet, and no order is kept in the
     * returned collection.
     */
    override fun getSubPackagesOf(fqName: FqName, nameFilter: Function1<LocalizedText, Boolean>): Collection<FqName> {
        val result = HashSet<FqName>()
        for (provider in this.providers) {
            result.addAll(provider.getSubPackagesOf(fqName, nameFilter))
        }
        return result
    }

    override fun toString(): String {
        return debugName
    }
}
