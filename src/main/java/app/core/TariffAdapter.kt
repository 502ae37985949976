package app.core

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.Message
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition

/**
 * Missing class, written from its callers: the tariff info boxes of a connection, group by group:
 * the tariff's messages first, then each group's caption and its boxes. A tap on a box goes to
 * [TariffInfoBoxClickListener], which hands it to [infoBoxClickListener].
 */
class TariffAdapter(private val context: Context?, item: TariffInfoboxItem?) : RecyclerView.Adapter<TariffInfoBoxHolder>() {

    /** What taps on the boxes go to; none: taps do nothing. */
    val infoBoxClickListener: TariffInfoboxItem? = item

    private class Row(val type: Int, val text: CharSequence?, val group: TariffInfoBoxGroupDefinition?, val box: TariffInfoBoxDefinition?)

    private var rows: List<Row> = emptyList()

    fun setData(groups: List<TariffInfoBoxGroupDefinition>, messages: List<Message>) {
        val list = ArrayList<Row>()
        messages.forEach { list.add(Row(TYPE_TEXT, it.head ?: it.text, null, null)) }
        for (group in groups) {
            if (!group.caption.isNullOrEmpty()) list.add(Row(TYPE_CAPTION, group.caption, group, null))
            group.tariffInfoBoxDefinitions.forEach { list.add(Row(TYPE_BOX, null, group, it)) }
        }
        rows = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffInfoBoxHolder {
        val view = if (viewType == TYPE_BOX) TariffInfoBoxContentView(parent.context) else TextView(parent.context).apply {
            setPadding(24, 16, 24, 16)
            if (viewType == TYPE_CAPTION) setTypeface(typeface, Typeface.BOLD)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TariffInfoBoxHolder(view, this)
    }

    override fun onBindViewHolder(holder: TariffInfoBoxHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        if (row.box != null && row.group != null && view is TariffInfoBoxContentView) {
            view.setTariffInfoBox(row.box, "TariffDetailsHeaderInfo")
            view.setOnClickListener(TariffInfoBoxClickListener(holder, row.group, row.box))
        } else if (view is TextView) {
            view.text = row.text
        }
    }

    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_CAPTION = 1
        const val TYPE_BOX = 2
    }
}

/** A row of a [TariffAdapter]; [navigation] is the adapter, whose item handles the taps. */
class TariffInfoBoxHolder(view: android.view.View, val navigation: TariffAdapter) : RecyclerView.ViewHolder(view)
