package app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * The connection groups of an overview: [primaryAdapter] is the grid of group toggles,
 * [secondaryAdapter] the list of the selected group's sub-groups, shown while the options of a
 * group are open.
 */
class ConnectionGroupAdapter(
    private val context: Context,
    private val viewModel: ConnectionOverviewViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    private val groups = ArrayList<GroupItem>()
    private var selected: GroupItem? = null

    val primaryAdapter = PrimaryAdapter()
    val secondaryAdapter = SecondaryAdapter()

    /** One column a group, so all toggles share one row. */
    val columnCount: Int get() = maxOf(1, groups.size)

    init {
        viewModel.groupSelectionLive.observe(lifecycleOwner) { group ->
            selected = group
            primaryAdapter.notifyDataSetChanged()
            secondaryAdapter.notifyDataSetChanged()
        }
    }

    /** Adds the group [groupId] of the view model; an id the view model does not know is skipped. */
    fun addGroup(groupId: String) {
        val group = viewModel.overviewState.groups.firstOrNull { it.id == groupId } ?: return
        groups.add(group)
        primaryAdapter.notifyItemInserted(groups.size - 1)
    }

    /** Closes the sub-group options. */
    fun hideOptsMenu() {
        primaryAdapter.selectionCallback?.invoke(false)
    }

    interface Listener

    class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    inner class PrimaryAdapter : RecyclerView.Adapter<TextHolder>() {
        /** Called with true when the options of a group open, false when they close. */
        var selectionCallback: ((Boolean) -> Unit)? = null

        override fun getItemCount(): Int = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder = TextHolder(TextView(context))

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            val group = groups[position]
            holder.text.text = group.name ?: group.id
            holder.text.isSelected = group.id == selected?.id
            holder.text.setOnClickListener {
                // A second tap on the selected group opens its sub-groups, if it has any.
                if (group.id == selected?.id) {
                    selectionCallback?.invoke(group.children.isNotEmpty())
                } else {
                    viewModel.overviewState.groupSelection = group
                    viewModel.groupSelection.value = group
                    selectionCallback?.invoke(false)
                }
            }
        }
    }

    inner class SecondaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = selected?.children?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(CheckedTextView(context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val child = selected!!.children[position]
            val view = holder.itemView as CheckedTextView
            view.text = child.name ?: child.id
            view.isChecked = child.isSelected
            view.setOnClickListener {
                child.isSelected = !child.isSelected
                view.isChecked = child.isSelected
                // The sub-group's results are loaded again with the new selection.
                viewModel.forSelectedGroups(RefreshSelection, false)
            }
        }
    }
}
