/*
 * Dispatches an item click on type, casting owner and holder to that branch's classes. Type 0
 * forwards to the dashboard's product handler. Type 1 asks a product adapter to handle the
 * holder's position. Any other type invokes the preferred-stations adapter's optional callback.
 */
package app.core

import android.view.View
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.model.product.BaseProduct

class ClickHandler4(val type: Int, val owner: Any, val holder: Any) :
    View.OnClickListener {
    override fun onClick(itemView: View) {
        when (type) {
            0 -> DashboardFragment.onProductClick(owner as DashboardFragment, holder as BaseProduct, itemView)
            1 -> {
                val adapter = owner as ProductListAdapter
                val viewHolder = holder as ProductViewHolder
                // The second argument is the current item count plus one. For example, 3 items
                // pass 4.
                adapter.handleClick(viewHolder.bindingAdapterPosition, adapter.items.size + 1)
            }
            else -> {
                val adapter = owner as PreferredStationsList.PreferredStationsAdapter
                val viewHolder = holder as PreferredStationsList.PreferredStationsAdapter.StationViewHolder
                // adapterPosition may be -1 for a detached holder. Nothing is invoked when
                // onItemClick is null.
                adapter.onItemClick?.invoke(viewHolder.adapterPosition)
            }
        }
    }
}
