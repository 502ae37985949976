package app.core

/** A requested change of an expandable map: expanded (the input sheet hidden) or collapsed. */
data class TransitionOptions(val expanded: Boolean)
