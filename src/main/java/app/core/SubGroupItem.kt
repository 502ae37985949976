package app.core

/** A sub-group of a connection group, which the user switches on or off. */
class SubGroupItem(val id: String, val icon: String?, val name: String?, var isSelected: Boolean)
