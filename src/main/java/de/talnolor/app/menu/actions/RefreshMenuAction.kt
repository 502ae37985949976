package de.talnolor.app.menu.actions

import app.core.MenuAction
import de.talnolor.android.R

/**
 * The refresh action of a screen's menu, with the given order.
 */
class RefreshMenuAction(priority: Int, private val refresh: () -> Unit) : MenuAction(R.string.haf_action_refresh) {
    constructor(priority: Int, refresh: Runnable) : this(priority, { refresh.run() })

    init {
        setIconResId(R.drawable.haf_action_refresh)
        setPriority(priority)
    }

    override fun execute() {
        refresh()
    }
}
