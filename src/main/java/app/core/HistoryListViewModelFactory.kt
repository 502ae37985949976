/*
 * Builds the history list view model for one fragment, taking the history repository from the
 * fragment's data source and three display settings from its arguments bundle.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnolor.data.history.HistoryRepository

class HistoryListViewModelFactory(private val fragment: HistoryListFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails here with IllegalArgumentException, which is what makes
        // the unchecked cast on return hold.
        require(modelClass == HistoryListViewModel::class.java)

        val historyRepository: HistoryRepository<*> = fragment.dataSource.value.historyRepository()
        val b = HistoryListViewModel.Builder(historyRepository)
        b.emptyTextResId = fragment.requireArguments().getInt("de.talnolor.arguments.EMPTY_TEXT")
        b.addTextResId = fragment.requireArguments().getInt("de.talnolor.arguments.ADD_TEXT")
        b.showTmtBar = fragment.requireArguments().getBoolean("de.talnolor.arguments.SHOW_TMT_BAR")

        return HistoryListViewModel(b) as T
    }
}
