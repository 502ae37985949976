package app.core

/** A connection group of the results as the overview names it: its title and the sort it lists its connections in. */
class ConnectionGroup(val id: String, val title: String?, val sortName: String?)

object ConnectionGroupProvider {
    /** The configured group or subgroup with this id, or null. */
    @JvmStatic
    fun findGroupMatching(groupId: String?): ConnectionGroup? {
        val groups = GroupConfigurationStore.instance.getConfigurations().getGroups()
        val config = groups.flatMap { listOf(it) + it.getChildren() }.firstOrNull { it.getId() == groupId } ?: return null
        return ConnectionGroup(config.getId(), config.getName(), config.getAvailableSortModes().firstOrNull()?.getName())
    }
}
