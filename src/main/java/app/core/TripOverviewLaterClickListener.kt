/*
 * On click, asks the clicked group's loader to load later, then records the
 * tripplanner-overview-later-pressed event.
 */
package app.core

import android.view.View
import de.talnolor.tracking.Webbug

class TripOverviewLaterClickListener(
    @JvmField val owner: OverviewViewModel.ItemViewHolder,
    @JvmField val viewModel: ConnectionOverviewViewModel,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val state = owner.getItem()
        // Items that are not groups, or that have no groupId or no registered loader, only trigger
        // the tracking event.
        if (state is OverviewViewModel.GroupItem && state.groupId != null) {
            viewModel.state.groupLoaders[state.groupId]?.loadLater()
        }
        Webbug.trackEvent("tripplanner-overview-later-pressed")
    }
}
