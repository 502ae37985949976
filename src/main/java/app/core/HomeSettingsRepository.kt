package app.core

import android.content.Context
import android.content.SharedPreferences
import de.talnolor.android.R
import de.talnolor.utils.flow.sharedPreferencesFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * This class is responsible for providing, managing and persisting the current home modules.
 */
class HomeSettingsRepository(context: Context) {

    private val modulesKey: String = context.getString(R.string.haf_preference_home_screen_modules)
    private val moduleListKey: String =
        context.getString(R.string.haf_preference_home_screen_module_list)
    private val moduleStateListKey =
        context.getString(R.string.haf_preference_home_screen_module_state_list)
    private val preferences: SharedPreferences = context.getSharedPreferences(
            context.getString(R.string.haf_preference_home_screen),
            Context.MODE_PRIVATE
        )

    /**
     * Initializers run in declaration order, so the keys and preferences are set here but
     * configuredHomeModules and the flows below are not yet, and migrate may only use the fields
     * above.
     */
    init {
        migrate()
    }

    /**
     * Migrate home modules preferences to the new format.
     */
    private fun migrate() {
        // The old format keeps module identifiers and their state names as two parallel
        // comma-separated strings.
        val homeModuleIdentifiers = preferences.getString(moduleListKey, null)
            ?.split(",")
        // Each stored state name must match a State constant, or valueOf throws out of the
        // constructor.
        val states =
            preferences.getString(
                moduleStateListKey, null
            )
                ?.split(",")
                ?.map { state ->
                    HomeModuleItem.State.valueOf(state)
                }
        // The old lists are converted and removed only when both exist; if one is missing, both
        // old keys stay untouched.
        if (states != null && homeModuleIdentifiers != null) {
            val pairs = homeModuleIdentifiers.zip(states).mapNotNull { (identifier, state) ->
                listOf(identifier).convertToHomeModules().firstOrNull()?.let { it to state }
            }
            saveHomeModules(ArrayList(pairs.map { it.first }), pairs.map { it.second })
            preferences.edit().remove(moduleListKey).remove(moduleStateListKey).apply()
        }
    }

    private val configuredHomeModules = run {
        val appPreferences = AppSettings.config
        val homeModules = appPreferences.getStringArray("HOME_MODULE", "")
            .toList()
            .convertToHomeModules()
        val stateList = appPreferences.getStringArray("HOME_MODULE_STATE", "")
        // States pair with modules by index, and a missing or unknown name falls back to VISIBLE:
        // three modules with one valid state name give that state, VISIBLE, VISIBLE.
        return@run Array(homeModules.size) { index ->
            val state =
                try {
                    HomeModuleItem.State.valueOf(stateList[index])
                } catch (e: IllegalArgumentException) {
                    HomeModuleItem.State.VISIBLE
                } catch (e: IndexOutOfBoundsException) {
                    HomeModuleItem.State.VISIBLE
                }
            ConfiguredHomeModule(homeModules[index], state)
        }
    }

    /**
     * Get the current home modules as flow. Not all available HomeModules may be included.
     */
    val homeModuleItemsFlow: Flow<Collection<ConfiguredHomeModule>> =
        preferences.sharedPreferencesFlow(modulesKey) {
            // Entries are "identifier:STATE". Stored identifiers that match no configured module
            // are dropped, and matches reuse the configured entry with the stored state, or the
            // configured state when none is stored.
            val storedHomeModules = it.getString(modulesKey, null)?.split(",")
                ?.asSequence()
                ?.mapNotNull { entry ->
                    configuredHomeModules.firstOrNull { configured ->
                        configured.module.identifier == entry.substringBefore(":")
                    }?.let { configured ->
                        val state = entry.substringAfter(":", "")
                        configured.copy(state = HomeModuleItem.State.entries
                            .firstOrNull { it.name == state } ?: configured.state)
                    }
                }

            // If no stored home modules exist, return the configured home modules.
            storedHomeModules ?: return@sharedPreferencesFlow configuredHomeModules.toSet()

            // If stored home modules exist, complement the stored configuration with the
            // configured modules that are not stored
            val identifiers = storedHomeModules.map { it.module.identifier }.toSet()
            // Configured A, B, C with stored "C,X,A" gives C, A, then the unstored B appended in
            // configured order.
            val newModules = configuredHomeModules
                .filter { it.module.identifier !in identifiers }
            // toSet keeps insertion order and drops an identifier stored twice with one state,
            // since both copies map to equal entries.
            return@sharedPreferencesFlow (storedHomeModules + newModules).toSet()
        }
            .flowOn(Dispatchers.IO)

    /**
     * Get a flow of current home modules
     */
    val modulesFlow: Flow<List<HomeModuleItem>> =
        HomeModulesFlow(homeModuleItemsFlow).flowOn(Dispatchers.Default)

    /**
     * Get a flow of all current states for the home modules in the order of the home modules.
     */
    val statesFlow: Flow<Collection<HomeModuleItem.State>> =
        HomeStatesFlow(homeModuleItemsFlow).flowOn(Dispatchers.Default)

    /**
     * Persists the list of module items and states.
     */
    fun saveHomeModules(
        modules: ArrayList<HomeModuleItem>,
        states: Iterable<HomeModuleItem.State>
    ) {
        // Each module needs a state at its index, or newStates[index] throws.
        val newStates = states.toList()
        val configuredHomeModules = modules.mapIndexed { index, module ->
            ConfiguredHomeModule(module, newStates[index])
        }
        val moduleItems = configuredHomeModules.joinToString(",") {
            "${it.module.identifier}:${it.state}"
        }
        preferences.edit().putString(modulesKey, moduleItems).apply()
    }

    /**
     * Collects [ConfiguredHomeModule]s from [source]
     * and maps them to [HomeModuleItem]s before
     * emitting them again.
     */
    private class HomeModulesFlow(
        private val source: Flow<Collection<ConfiguredHomeModule>>
    ) : Flow<List<HomeModuleItem>> {

        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
            source.collect(HomeModulesFlowCollector(collector))
        }

        /**
         * Collects [ConfiguredHomeModule]s from [source]
         * and maps them to [HomeModuleItem]s before
         * emitting them again.
         */
        class HomeModulesFlowCollector(
            private val collector: FlowCollector<List<HomeModuleItem>>
        ) : FlowCollector<Collection<ConfiguredHomeModule>> {

            override suspend fun emit(value: Collection<ConfiguredHomeModule>) {
                collector.emit(value.map { it.module })
            }

        }
    }

    /**
     * Collects [ConfiguredHomeModule]s from [source]
     * and maps them to [HomeModuleItem.State]s before
     * emitting them again.
     */
    private class HomeStatesFlow(
        private val source: Flow<Collection<ConfiguredHomeModule>>
    ) : Flow<List<HomeModuleItem.State>> {

        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem.State>>) {
            source.collect(HomeStatesFlowCollector(collector))
        }

        /**
         * Collects [ConfiguredHomeModule]s from [source]
         * and maps them to [HomeModuleItem.State]s before
         * emitting them again.
         */
        class HomeStatesFlowCollector(
            private val collector: FlowCollector<List<HomeModuleItem.State>>
        ) : FlowCollector<Collection<ConfiguredHomeModule>> {
            /**
             * This uses the same iteration order as HomeModulesFlow, so the n-th state belongs to
             * the n-th module of the same emission.
             */
            override suspend fun emit(value: Collection<ConfiguredHomeModule>) {
                collector.emit(value.map { it.state })
            }
        }
    }
}
