package app.core

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of the ticket overview (booked rides; its screen, TicketOverviewFragment, is not in the
 * build): its rows open a ticket in [activity] (TicketClickCoroutine) and its support button a web
 * page through [navigator] (ActionClickListener6).
 */
abstract class TicketOverviewAdapter(val activity: Activity, val navigator: FragmentNavigation) :
    RecyclerView.Adapter<TicketOverviewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: TicketOverviewAdapter get() = this@TicketOverviewAdapter
    }
}
