/*
 * Stateless singleton wp4 that reports itself empty, has no names or entries, returns null for
 * every lookup, and equals any wp4 whose isEmpty() is true.
 */
package app.core

object EmptyParameters : wp4 {
    override fun b(): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun c(name: String): List<String>? {
        return null
    }

    override fun names(): Set<String> {
        return emptySet()
    }

    override fun a(): Set<Map.Entry<String, List<String>>> {
        return emptySet()
    }

    override fun equals(other: Any?): Boolean = other is wp4 && other.isEmpty()

    override fun toString(): String = "Parameters ${emptySet<String>()}"
}
