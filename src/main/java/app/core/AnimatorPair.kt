package app.core

/** The animators that move a view out of the way of an expanding map and back again. */
data class AnimatorPair(val out: AnimatorProvider, val back: AnimatorProvider)
