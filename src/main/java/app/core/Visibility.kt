package app.core

abstract class Visibility(
    val name: String,
    val visible: Boolean
) {

    /**
     * Compares another [Visibility] to this [Visibility]
     *
     * @return 0 if the [Visibility]s are the same,
     * the difference of their orders if both are in the hierarchy with different orders,
     * and null otherwise.
     */
    open infix fun compareVisibility(visibility: Visibility): Int? = when {
        this === visibility -> 0
        // Orders 3 and 1 give 2. Distinct instances with equal orders, or with no order, give
        // null, never 0.
        Visibilities.orders[this] != null && Visibilities.orders[visibility] != null && Visibilities.orders[this] != Visibilities.orders[visibility] -> Visibilities.orders[this]!! - Visibilities.orders[visibility]!!
        else -> null
    }

    open val displayName: String
        get() = name

    open val unwrap: Visibility
        get() = this

    final override fun toString(): String = displayName
}
