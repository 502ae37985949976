/*
 * Passes each value delivered to onChanged straight to the header view through setData, with no
 * filtering.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.ui.view.ConnectionOverviewHeaderView

class ConnectionOverviewHeaderObserver(private val headerView: ConnectionOverviewHeaderView) :
    Observer<RequestParams3> {
    override fun onChanged(value: RequestParams3) {
        headerView.setData(value)
    }
}
