/*
 * Routes a click to one of two handlers chosen by the integer type. Type 0 passes the owner as a
 * DashboardFragment, the argument as a BasePersonalTopSeller and the clicked view to
 * DashboardFragment.x. Any other type calls the owner as a callback with the holder's current
 * content.
 */
package app.core

import android.view.View
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.model.product.BasePersonalTopSeller

class ClickHandler3(
    private val type: Int,
    private val owner: Any?,
    private val argument: Any?
) : View.OnClickListener {
    /**
     * The view may be null; it is passed unchanged to DashboardFragment.x and unused in the other
     * branch.
     */
    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                val fragment = owner as DashboardFragment
                val topSeller = argument as BasePersonalTopSeller
                DashboardFragment.x(fragment, topSeller, it)
            }

            else -> { // Lambda
                // Generic types are erased at runtime, so this cast checks only that owner is a
                // one-argument function, not its parameter type.
                val onItemClicked = owner as (MapModeSelectModel) -> Unit
                val holder = (argument as MapModeSelectAdapter.ViewHolder)
                onItemClicked(holder.currentContent)
            }
        }
    }
}
