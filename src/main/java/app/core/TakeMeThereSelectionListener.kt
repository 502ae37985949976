/*
 * Forwards a picked location candidate to the history view model: as origin when the owner's data
 * source is START, and otherwise, including when it is null, as destination. A null candidate
 * throws at the !!.
 */
package app.core

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.postEvent

class TakeMeThereSelectionListener(private val owner: HistoryListFragment): TakeMeThereView.ItemClickListener {

    override fun onItemClick(view: View?, candidate: SmartLocationCandidate?) {
        when (owner.dataSource.value) {
            HistoryDataSource.START -> {
                owner.historyViewModel.originCandidateEvent.postEvent(candidate!!)
            }
            else -> {
                owner.historyViewModel.destinationCandidateEvent.postEvent(candidate!!)
            }
        }
    }
}
