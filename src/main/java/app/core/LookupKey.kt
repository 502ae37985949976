/*
 * A key extending ImageResult whose equality and hash cover provider, code and sort order. A null
 * code hashes as zero.
 */
package app.core

class LookupKey(
    val provider: ProviderRef,
    val code: String?,
    val sortOrder: Int
) : ImageResult() {

    override fun equals(other: Any?) =
        this === other ||
                other is LookupKey && provider == other.provider && code == other.code && sortOrder == other.sortOrder

    override fun hashCode() = ((31 * provider.hashCode() + code.hashCode()) * 31) + sortOrder
}
