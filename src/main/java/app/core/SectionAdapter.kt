package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a [SectionGroups.SectionGroup]: per shown section its header, its entries and its
 * add entry; [binder] makes and fills the row views.
 */
class SectionAdapter(val binder: SectionBinder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: SectionListener? = null
    private var group: SectionGroups.SectionGroup? = null
    val rows = ArrayList<Any>()

    /** The add entry of [section]. */
    class AddRow(val section: Section<*>)

    fun bindGroup(group: SectionGroups.SectionGroup) {
        this.group = group
        group.adapter = this
        refresh()
    }

    /** Shows [item]; the rows are rebuilt from the sections, so replaced entries leave none behind. */
    fun addItem(item: SectionItem) {
        if (group?.children?.contains(item.section) == true) {
            refresh()
        }
    }

    fun refresh() {
        rows.clear()
        for (section in group?.children.orEmpty()) {
            rows.add(section)
            rows.addAll(section.items)
            if (section.addText != null) {
                rows.add(AddRow(section))
            }
        }
        notifyDataSetChanged()
    }

    /** The section whose row is at [position], or null. */
    fun sectionAt(position: Int): Section<*>? = when (val row = rows.getOrNull(position)) {
        is Section<*> -> row
        is SectionItem -> row.section
        is AddRow -> row.section
        else -> null
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Section<*> -> SectionBinder.TYPE_HEADER
        is SectionItem -> SectionBinder.TYPE_ITEM
        else -> SectionBinder.TYPE_ADD
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binder.create(viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binder.bind(this, holder, rows[position], position)
    }
}
