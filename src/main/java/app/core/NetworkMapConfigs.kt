package app.core

/**
 * Holds the network map group and plan lists with data-class equality.
 */
data class NetworkMapConfigs(
    val groups: List<NetworkMapGroup>,
    val plans: List<NetworkMapPlan>
)
