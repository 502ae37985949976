package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Location

/**
 * The rows of the via editing screen: start, each via slot with its mode, then target. A tap on a row opens the
 * location search for it ([onEntryClick] gets the row's tag), the handle starts a drag, a via's button removes it.
 */
class ViaListAdapter(
    private val onEntryClick: (String) -> Unit,
    val touchHelper: ItemTouchHelper,
    val viewModel: ViaLocationsViewModel
) : RecyclerView.Adapter<ViaViewHolder>() {

    /** Location and via mode of each row (no mode for start and target). */
    val entries: MutableList<Pair<Location?, Int?>?> = ArrayList()

    /** While a row is dragged, the remove buttons are hidden. */
    var isDragging = false

    /** With the via options (stop-over times), the order of the filled vias is kept when rows are dragged. */
    val isNewOptions: Boolean = Features.viaDurationEnabled

    private val dragStart = DragStartTouchListener(this)

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_view_via_edit_entry, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViaViewHolder, position: Int) {
        val tag = when (position) {
            0 -> "TAG_START"
            itemCount - 1 -> "TAG_TARGET"
            else -> "TAG_VIA" + (position - 1)
        }
        holder.entryTag = tag
        holder.text.tag = tag
        holder.text.text = entries[position]?.first?.name
        holder.text.setHint(when (tag) {
            "TAG_START" -> R.string.haf_hint_start
            "TAG_TARGET" -> R.string.haf_hint_target
            else -> R.string.haf_hint_via_input
        })
        holder.text.setOnClickListener { onEntryClick(tag) }
        holder.dragHandle.setOnTouchListener { _, event -> dragStart(holder, event) }
        holder.removeButton.visibility = if (tag.startsWith("TAG_VIA") && !isDragging) View.VISIBLE else View.GONE
        holder.removeButton.setOnClickListener(IndexedViewClickAction(viewModel, position - 1))
    }
}
