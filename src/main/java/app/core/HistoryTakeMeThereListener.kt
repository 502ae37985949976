package app.core

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereView

/** A take-me-there entry tapped in the [HistoryFlyout] goes to the flyout's own handler. */
class HistoryTakeMeThereListener(private val flyout: HistoryFlyout) : TakeMeThereView.ItemClickListener {
    override fun onItemClick(view: View, candidate: SmartLocationCandidate) {
        flyout.onTmtClick(candidate)
    }
}
