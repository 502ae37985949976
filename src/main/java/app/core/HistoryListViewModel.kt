package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.utils.livedata.Event

/** The name the list fragment gives the model it shares with the factory. */
typealias SharedHistoryViewModel = HistoryListViewModel

/**
 * The rows of one history list: each item of the repository, newest first, or the empty-list text
 * (with its add button when [Builder.addTextResId] is set) when there is none.
 */
class HistoryListViewModel(builder: Builder) : ViewModel() {

    class Builder(val historyRepository: HistoryRepository<*>) {
        var emptyTextResId = 0
        var addTextResId = 0
        var showTmtBar = false
    }

    @Suppress("UNCHECKED_CAST")
    private val repository = builder.historyRepository as HistoryRepository<Any?>
    private val emptyTextResId = builder.emptyTextResId
    private val addTextResId = builder.addTextResId

    val showTakeMeThereBar = builder.showTmtBar

    /** The call actions are listed with the take-me-there bar unless the config hides them. */
    val hideCallActionList = AppSettings.instance.getBoolean("HIDE_CALL_ACTION_LIST", false)

    val selectedIndex = MutableLiveData<Int>()

    private val historyList = MediatorLiveData<List<HistoryViewModel>>()
    val historyListLive: LiveData<List<HistoryViewModel>> = historyList

    private val itemDeleted = MutableLiveData<Event<Int>>()

    /** The position of a row whose item the repository marked as deleted. */
    val eventItemDeleted: LiveData<Event<Int>> = itemDeleted

    init {
        historyList.addSource(repository.liveItems) { items -> historyList.value = toRows(items) }
        historyList.addSource(repository.deletedItem) { deleted ->
            val position = historyList.value?.indexOfFirst {
                it is HistoryItemHistoryViewModel<*> && it.historyItem.key == deleted?.key
            } ?: -1
            if (deleted != null && position >= 0) itemDeleted.value = Event(position)
        }
    }

    private fun toRows(items: List<HistoryItem<Any?>>?): List<HistoryViewModel> {
        if (items.isNullOrEmpty()) {
            return if (emptyTextResId != 0) listOf(EmptyListTextHistoryViewModel(emptyTextResId, addTextResId)) else emptyList()
        }
        return items.sortedByDescending { it.mruTimestamp }.map { HistoryItemHistoryViewModel(it) }
    }
}
