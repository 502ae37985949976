/*
 * Handles a tap on a connection-group header. The tap flips the header's expand icon and marks the
 * group visible or hidden in the view model's current group selection and in its list of
 * selections. Only when that selection really changes does it persist the new visibility, push the
 * current request parameters into a newly shown group, and publish the new selection.
 */
package app.core

import android.view.View

import de.talnolor.android.R
import de.talnolor.app.ConnectionGroupSettings

class ConnectionGroupToggleListener(
    private val owner: OverviewViewModel.GroupHeaderViewHolder,
    private val viewModel: ConnectionOverviewViewModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (val state = owner.boundItem()) {
            is OverviewViewModel.GroupHeaderItem -> {
                // The new visibility is the opposite of the bound item's expanded flag: tapping a
                // collapsed header (expanded false) gives true and shows the collapse icon.
                val subGroupVisible = !state.expanded
                val iconDrawable = if (subGroupVisible) {
                    R.drawable.haf_connection_collapse
                } else {
                    R.drawable.haf_connection_expand
                }
                // The icon changes even when the item has no group id or the selection is left
                // unchanged below.
                owner.expandIcon.setImageResource(iconDrawable)

                val groupId = state.groupId ?: return
                val groupResult = setGroupVisibility(groupId, subGroupVisible)
                // A null result means the group is missing from the current selection or already
                // in the wanted state, so nothing is saved or published.
                if (groupResult != null) {
                    ConnectionGroupSettings.getInstance().setSubGroupVisible(groupId, subGroupVisible)

                    // Only a group being shown gets the current request params. Hiding a group
                    // leaves its repository as it was.
                    if (subGroupVisible) {
                        viewModel.requestParams.value?.let { requestParams ->
                            viewModel.state.groupRepositories[groupId]?.applyRequestParams(requestParams)
                        }
                    }

                    // This is published last, after settings and repository are updated.
                    viewModel.selectedGroupResult.value = groupResult
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the entry of the given group in the current selection and in the list of selections.
     * Returns the new current selection, or null if the group is unknown or already in that state.
     */
    private fun setGroupVisibility(groupId: String, visible: Boolean): GroupSelection? {
        val state = viewModel.state
        val groupEntry = state.groupSelection.entries.firstOrNull { entry -> entry.id == groupId } ?: return null
        if (groupEntry.visible == visible) return null
        val current = state.groupSelection
        // The entries are copied into a new selection under the same id. For example, entries A
        // visible and B hidden, with B set visible, become A visible and B visible.
        val updated = GroupSelection(current.id, current.entries.map { entry ->
            if (entry.id == groupId) entry.copy(visible = visible) else entry
        })
        state.groupSelection = updated
        // The list entry with the same id is replaced so both views agree. If no entry has that
        // id, the list is left unchanged.
        state.groupSelections = state.groupSelections.map { selection ->
            if (selection.id == updated.id) updated else selection
        }
        return state.groupSelection
    }
}
