/*
 * One listener serves two targets. Kind 0 runs the tariff fragment's search with false, and any
 * other kind calls the button's search listener with true.
 */
package app.core

import android.view.View

import de.talnolor.ui.view.OnlineOfflineSearchButton

class ToggleClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as TariffSearchFragment).search(false)
            else -> (target as OnlineOfflineSearchButton).searchListener?.onSearch(true)
        }
    }
}
