package app.core

object SectionGroups {

    /** The sections shown together in one list, in the order of their index. */
    class SectionGroup {
        var children: MutableList<Section<*>>? = null
        var adapter: SectionAdapter? = null

        /**
         * Shows [section] at its place from position [index] on, unless it is shown already;
         * taps on the headers go to [listener].
         */
        fun expand(section: Section<*>, index: Int, listener: SectionListener) {
            val list = children ?: ArrayList<Section<*>>().also { children = it }
            if (!list.contains(section)) {
                var position = minOf(index, list.size)
                while (position < list.size && list[position].index < section.index) {
                    position++
                }
                list.add(position, section)
            }
            adapter?.let {
                it.listener = listener
                listener.adapter = it
            }
            notifyChanged()
        }

        fun notifyChanged() {
            adapter?.refresh()
        }
    }
}
