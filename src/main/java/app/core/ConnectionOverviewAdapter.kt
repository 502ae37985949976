package app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import de.talnolor.android.R
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.Connection
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.HafaslibUtils

/**
 * The connections of the selected group of a [ConnectionOverviewFragment], one [ConnectionView]
 * a row, between a row that loads earlier connections and one that loads later ones. A tap on a
 * connection goes to [itemListener].
 */
class ConnectionOverviewAdapter(
    private val context: Context,
    private val viewModel: ConnectionOverviewViewModel,
    lifecycleOwner: LifecycleOwner,
    /** True when the overview shows the connections of an abo. */
    val aboMode: Boolean,
    val permissionCallback: ActivityResultCallback<Any?>,
    private val itemListener: ConnectionOverviewItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var connections: List<Connection> = emptyList()
    private var groupResult: LiveData<CombinedValues>? = null
    private val resultObserver = Observer<CombinedValues> { value ->
        connections = value.result?.let { HafaslibUtils.connections(it).toList() } ?: emptyList()
        notifyDataSetChanged()
    }

    /** Rows show the change rating of their connection while the penalty editor is on. */
    private var showChangeRating = false

    init {
        viewModel.groupSelectionLive.observe(lifecycleOwner) { group ->
            groupResult?.removeObserver(resultObserver)
            groupResult = viewModel.getGroupResult(group.id).also { it.observe(lifecycleOwner, resultObserver) }
        }
    }

    /** Switches the change rating of every row on. */
    fun showPenaltyEditor() {
        showChangeRating = true
        notifyDataSetChanged()
    }

    /** The number of connections the group [groupId] holds, 0 while it has no result. */
    fun getGroupSize(groupId: String): Int =
        viewModel.getGroupResult(groupId).value?.result?.let { HafaslibUtils.connections(it).count() } ?: 0

    override fun getItemCount(): Int = if (connections.isEmpty()) 0 else connections.size + 2

    override fun getItemViewType(position: Int): Int = if (position == 0 || position == connections.size + 1) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) Button(context) else ConnectionView(context, null)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return if (view is ConnectionView) ConnectionHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ConnectionHolder) {
            val earlier = position == 0
            (holder.itemView as Button).setText(if (earlier) R.string.haf_connections_earlier else R.string.haf_connections_later)
            holder.itemView.setOnClickListener { viewModel.forSelectedGroups({ if (earlier) it.loadPrevious() else it.loadNext() }, false) }
            return
        }
        val connection = connections[position - 1]
        holder.view.setConnection(viewModel.requestParams.value, connection, -1, showChangeRating, true, null, null, null)
        holder.view.setOnClickListener { itemListener.onConnectionClicked(connection) }
    }

    class ConnectionHolder(val view: ConnectionView) : RecyclerView.ViewHolder(view)
}
