package app.core

/** One entry of a [Section]: the shown [value] and whether it is selected. */
class SectionItem(val section: Section<*>, override val value: Any, var isSelected: Boolean) : UpdateResult<Any>
