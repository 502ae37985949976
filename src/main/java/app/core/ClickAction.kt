package app.core

/** The kinds of the overview's click listeners (see [DelegatingClickListener]). */
object ClickAction {
    const val HIDE_OPTS_MENU = 0
    const val OPEN_INTERVAL_SETUP = 1
}
