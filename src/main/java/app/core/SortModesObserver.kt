package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import de.talnolor.utils.ViewUtils

/**
 * Marks the button of the current sort type in a [ConnectionSortButtonsLayout]. The buttons show
 * only when a sort type is known and there is more than one mode to choose from.
 */
class SortModesObserver(
    private val layout: ConnectionSortButtonsLayout,
    private val adapter: ConnectionSortButtonsLayout.SortModeAdapter,
) : Observer<ConnectionSortType?> {
    override fun onChanged(value: ConnectionSortType?) {
        adapter.selectedType = value
        adapter.notifyDataSetChanged()
        ViewUtils.setVisible(layout, value != null && adapter.itemCount > 1)
    }
}
