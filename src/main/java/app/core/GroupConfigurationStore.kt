package app.core

import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations

/**
 * The connection groups of the results, as the server information last gave them; none until
 * then, and the results show one list.
 */
class GroupConfigurationStore {
    @Volatile
    private var configurations = ConnectionGroupConfigurations()

    fun getConfigurations(): ConnectionGroupConfigurations = configurations

    fun setConfigurations(configurations: ConnectionGroupConfigurations) {
        this.configurations = configurations
    }

    fun hasGroups(): Boolean = configurations.groups.isNotEmpty()

    companion object {
        @JvmStatic
        val instance = GroupConfigurationStore()
    }
}
