/*
 * Binds each connection in its list to a ConnectionView row inflated from the detail-head layout.
 * Each view is set up once in onCreateViewHolder with walk info hidden and clicks turned off.
 * onBindViewHolder then passes the connection at the row's position to setConnection.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils

@StabilityInferred(parameters = 0)
class ConnectionDetailHeadAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rtl: Boolean = AppUtils.isRtl(context)
    /**
     * Rows are read by index, so getItemCount and the positions passed to onBindViewHolder both
     * follow this list's order.
     */
    private val connections: ArrayList<Connection> = ArrayList<Connection>()

    override fun getItemCount(): Int = this.connections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only HeadViewHolder instances.
        val h = holder as HeadViewHolder
        val connection = this.connections.get(position)
        (h.itemView as ConnectionView).setConnection(null, connection, -1, false, true, null, "ConnectionDetailsHeaderInfo", null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.haf_view_connection_detail_head, parent, false) as ConnectionView
        view.setWalkInfoVisible(false)
        view.setClickable(false)
        // Each head fills the list's width and height.
        view.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return HeadViewHolder(view)
    }

    /**
     * Holds the ConnectionView as its itemView, which onBindViewHolder casts back.
     */
    @StabilityInferred(parameters = 0)
    class HeadViewHolder(itemView: ConnectionView) : RecyclerView.ViewHolder(itemView) 
}
