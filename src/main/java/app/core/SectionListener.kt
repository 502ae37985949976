package app.core

/** Opens the section whose header was tapped in [adapter]. */
open class SectionListener {
    var adapter: SectionAdapter? = null

    open fun onSectionClick(position: Int) {
        val section = adapter?.sectionAt(position) ?: return
        section.callbacks.onSectionOpened(section)
        adapter?.notifyDataSetChanged()
    }
}
