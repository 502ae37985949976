package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the sub-group list of an overview and its scrim while a group's options are open, and
 * hides both when they close.
 */
class GroupSelectionSync(
    private val subGroupList: RecyclerView,
    private val scrim: View?,
    private val fragment: ConnectionOverviewFragment,
    private val root: View,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        subGroupList.visibility = visibility
        scrim?.visibility = visibility
    }
}
