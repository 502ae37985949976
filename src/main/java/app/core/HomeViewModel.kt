/*
 * Holds the home screen's module state. Repository flows become StateFlows in the view model
 * scope, and the item list is split into visible and invisible module lists exposed as LiveData.
 * The invisible list feeds a plural hint text. Each change of the visible list reaches the
 * registered listeners through a forever observer, which is attached at construction and removed
 * in onCleared.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    class VisibleModulesFlow(val source: StateFlow<List<HomeModuleState>>) : Flow<List<HomeModuleItem>> {
        class VisibleModulesCollector(val collector: FlowCollector<List<HomeModuleItem>>) : FlowCollector<List<HomeModuleState>> {
            override suspend fun emit(value: List<HomeModuleState>) {
                // A module whose visibility is neither VISIBLE nor INVISIBLE appears in neither
                // list.
                val visibleModuleStates = value.filter { it.visibility == HomeModuleItem.State.VISIBLE }
                val visibleModules = visibleModuleStates.map { it.item }
                collector.emit(visibleModules)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
            // Each collection starts its own collection of source, and as a StateFlow that source
            // delivers its current value first.
            source.collect(VisibleModulesCollector(collector))
        }
    }

    class InvisibleModulesFlow(val source: StateFlow<List<HomeModuleState>>) : Flow<List<HomeModuleItem>> {
        class InvisibleModulesCollector(val collector: FlowCollector<List<HomeModuleItem>>) : FlowCollector<List<HomeModuleState>> {
            override suspend fun emit(value: List<HomeModuleState>) {
                val invisibleModuleStates = value.filter { it.visibility == HomeModuleItem.State.INVISIBLE }
                val invisibleModules = invisibleModuleStates.map { it.item }
                collector.emit(invisibleModules)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
            source.collect(InvisibleModulesCollector(collector))
        }
    }

    class EditHintFormatter(val application: Application) : Function1<List<HomeModuleItem>, String?> {
        /**
         * Returns null when editing is turned off (the setting defaults to true) or nothing is
         * hidden; otherwise, for example, 3 hidden modules select the plural form for 3 and pass 3
         * as the format argument.
         */
        override fun invoke(invisibleHomeModules: List<HomeModuleItem>): String? =
            if (
                !AppSettings.instance.getBoolean("HOME_SCREEN_EDITABLE", true) ||
                invisibleHomeModules.isEmpty()
            ) null
            else {
                val count = invisibleHomeModules.size
                application.resources.getQuantityString(R.plurals.haf_action_edit_home_screen_description, count, count)
            }
    }

    val repository = HomeSettingsRepository(application)

    /**
     * Each emitted collection is copied into a list before it is shared; the value stays emptyList
     * until the repository emits.
     */
    private val homeItems = repository.homeModuleItemsFlow.map { it.toList() }.toStateFlow(viewModelScope, SharingPolicy.DEFAULT, emptyList())
    val homeModules = repository.modulesFlow.toStateFlow(viewModelScope, SharingPolicy.DEFAULT, emptyList())
    val homeModuleStates = repository.statesFlow.toStateFlow(viewModelScope, SharingPolicy.DEFAULT, emptyList())

    val visibleModules = VisibleModulesFlow(homeItems).asLiveData()
    val invisibleModules = InvisibleModulesFlow(homeItems).asLiveData()
    val invisibleModulesHint = invisibleModules.map(EditHintFormatter(application))

    /**
     * True if either list differs by equals from the current flow value, so the same modules with
     * a changed state list still count as changed.
     */
    fun homeModulesChanged(
        newHomeModuleList: ArrayList<HomeModuleItem>,
        newHomeModuleStateList: ArrayList<HomeModuleState>
    ): Boolean = homeModules.value != newHomeModuleList || homeModuleStates.value != newHomeModuleStateList

    val pendingModules = arrayListOf<HomeModuleItem>()

    /** The home screens shown; each hears when the visible modules change. */
    val listeners = java.util.concurrent.CopyOnWriteArrayList<Listener>()

    val swipeRefreshVisible = MutableLiveData(false)

    val editHomeScreenDescription get() = invisibleModulesHint

    /**
     * The listener list is copy-on-write, so a listener may add or remove listeners while this
     * loop runs without disturbing it.
     */
    private val modulesObserver = Observer<List<HomeModuleItem>> { listeners.forEach { it.onModulesChanged() } }

    init {
        // observeForever keeps the LiveData active without a lifecycle, so homeItems is collected
        // for the whole life of the view model until onCleared removes the observer.
        visibleModules.observeForever(modulesObserver)
    }

    override fun onCleared() {
        visibleModules.removeObserver(modulesObserver)
    }

    interface Listener {
        fun onModulesChanged()
    }
}
