package de.talnolor.app.menu.actions

import app.core.MenuAction

/**
 * A menu action that runs the given runnable; its item id is the given id.
 */
open class SimpleMenuAction(private val runnable: Runnable, private val id: Int) : MenuAction(id) {
    override val itemId: Int
        get() = id

    override fun execute() {
        runnable.run()
    }
}
