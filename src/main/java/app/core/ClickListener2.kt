/*
 * Routes a click to one of three handlers chosen by kind, casting owner and payload to the types
 * that handler expects, so a mismatched pair fails with ClassCastException. Kind 0 passes the view
 * to the dashboard's product-row handler. Kind 1 reports the holder's adapter position to the
 * stations adapter's add callback. Any other kind applies the chosen sort type to the sort-mode
 * view model and records a tracking event.
 */
package app.core

import android.view.View
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import java.util.Locale

class ClickListener2(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> DashboardFragment.onProductRowClick(
                owner as DashboardFragment,
                payload as ProductTreeNode,
                view
            )

            1 -> {
                val adapter = owner as FavoriteLocationDialog.PreferredStationsAdapter
                val holder = payload as FavoriteLocationDialog.PreferredStationsAdapter.StationViewHolder
                // With no callback set, the click is ignored.
                adapter.onAddClick?.invoke(holder.adapterPosition)
            }

            else -> {
                val viewHolder = owner as ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder
                val item = payload as ConnectionSortMode
                (viewHolder.bindingAdapter as ConnectionSortButtonsLayout.SortModeAdapter).viewModel.setSortType(item.sortType)
                // The tracking type is the enum name lowercased with underscores turned into
                // hyphens, so A_B becomes a-b.
                val stringType = item.sortType.name.lowercase(Locale.ROOT)
                    .replace("_", "-")
                Webbug.trackEvent(
                    "tripplanner-overview-sortmode-used",
                    Webbug.TrackingParam2("type", stringType)
                )
            }
        }
    }
}
