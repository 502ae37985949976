/*
 * Supplies a resource provider that holds nothing: get returns null for any name, because values
 * always yields null.
 */
package app.core

object EmptyHeaders : ResourceProvider {
    override fun entries(): Set<Map.Entry<String, List<String>>> = EmptySetHolder.EMPTY

    override fun isEmpty() = true

    override fun values(name: String): List<String>? = null

    override fun get(name: String): String? {
        return values(name)?.getOrNull(0)
    }

    override fun names(): Set<String> = EmptySetHolder.EMPTY

    override fun toString() = "Headers ${EmptySetHolder.EMPTY}"
}
