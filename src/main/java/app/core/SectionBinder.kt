/*
 * Every row is a plain TextView: create makes header rows bold with extra space above, and bind
 * picks the text and the tap handlers by the row's class. The adapter calls create with the view
 * type it reports for a position, then bind with that position's row. Taps on entries and add rows
 * reach their section's callbacks, while header taps go through a SectionClickListener.
 */
package app.core

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.rss.ChannelWithItems

/** Makes the row views of a [SectionAdapter] shown in [recyclerView] and fills them. */
class SectionBinder(val recyclerView: RecyclerView) {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun create(viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(recyclerView.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (viewType == TYPE_HEADER) {
            // Padding is 8 dp in pixels, truncated. At density 2.0 it is 16, which gives 32 px
            // above the header and 8 px below.
            val padding = (8 * recyclerView.resources.displayMetrics.density).toInt()
            text.setTypeface(text.typeface, Typeface.BOLD)
            text.setPadding(0, padding * 2, 0, padding / 2)
        }
        return RowHolder(text)
    }

    /** Headers open their section, a tap opens an entry and a long press deletes it, the add entry starts adding. */
    fun bind(adapter: SectionAdapter, holder: RecyclerView.ViewHolder, row: Any, position: Int) {
        // The cast holds because create returns a RowHolder for every view type.
        val text = (holder as RowHolder).text
        when (row) {
            is Section<*> -> {
                text.text = row.title
                text.setOnClickListener(SectionClickListener(adapter, position))
            }
            is SectionItem -> {
                val abo = (row.value as? AboWithEvents)?.abo
                text.text = when {
                    // A subscription shows its start and destination joined by an arrow, and a
                    // null name is left out, so a subscription with only a destination shows just
                    // that name.
                    abo != null -> listOfNotNull(abo.getStartLocationName(), abo.getDestinationLocationName()).joinToString(" → ")
                    // a subscribed news channel
                    row.value is ChannelWithItems -> row.value.channel.name
                    else -> row.value.toString()
                }
                text.isSelected = row.isSelected
                text.setOnClickListener { row.section.callbacks.onItemOpened(row.value) }
                text.setOnLongClickListener { row.section.callbacks.onItemDelete(row.value); true }
            }
            is SectionAdapter.AddRow -> {
                text.text = row.section.addText
                text.setOnClickListener { row.section.callbacks.onAddClicked() }
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_ADD = 2
    }
}
