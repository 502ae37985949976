package app.core

/**
 * One group of a sectioned list: a header with [title], its entries and, when [addText] is set, an
 * entry that adds one ([addAction] is what the screen runs for it). [index] orders the sections of
 * a [SectionGroups.SectionGroup]; [callbacks] get the taps on the header and the entries.
 */
class Section<T>(
    val title: String,
    val addText: String?,
    val addAction: Any?,
    val callbacks: Callbacks,
    val index: Int
) {
    var items: List<SectionItem> = emptyList()
        private set

    /** Replaces the entries; the one that [pending] holds stays selected. */
    fun setItems(items: List<T>, pending: UpdateResult<Any>?) {
        val list = ArrayList<SectionItem>()
        for (item in items) {
            list.add(SectionItem(this, item as Any, pending != null && pending.value == item))
        }
        this.items = list
        callbacks.onItemsChanged(list)
    }

    /** Drops the selection of every entry. */
    fun clear() {
        for (item in items) {
            item.isSelected = false
        }
    }

    interface Callbacks {
        fun onItemClicked(item: Any)
        fun onItemEdit(item: Any)
        fun onItemOpened(item: Any)
        fun onItemDelete(item: Any)
        fun onItemDetails(item: Any)
        fun onAddClicked()
        fun onSectionOpened(section: Section<*>)
        fun onSelectionCleared()
        fun onItemsChanged(items: ArrayList<SectionItem>)
    }
}
