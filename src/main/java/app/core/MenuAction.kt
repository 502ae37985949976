package app.core

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.utils.AppUtils

/**
 * An action of a screen's toolbar menu: title, icon, order (priority), visibility and what it
 * runs. Changes made after the action is in a menu are copied onto its menu item.
 */
abstract class MenuAction(@StringRes titleResId: Int) {
    @StringRes
    private var title: Int = titleResId

    @DrawableRes
    private var icon: Int = 0

    private var order: Int = 0

    private val generatedItemId = View.generateViewId()

    private var menuItem: MenuItem? = null

    open val itemId: Int
        get() = generatedItemId

    open val priority: Int
        get() = order

    open val tooltipKey: String?
        get() = null

    var isVisible: Boolean = true
        set(value) {
            field = value
            sync()
        }

    var isEnabled: Boolean = true
        set(value) {
            field = value
            sync()
        }

    /** Shows or hides the action; returns it, so it can be set where the action is made. */
    @JvmName("setVisibleAndGet")
    fun setVisible(visible: Boolean): MenuAction {
        isVisible = visible
        return this
    }

    /** Enables or disables the action; returns it. */
    @JvmName("setEnabledAndGet")
    fun setEnabled(enabled: Boolean): MenuAction {
        isEnabled = enabled
        return this
    }

    fun setTitleResId(@StringRes titleResId: Int): MenuAction {
        title = titleResId
        menuItem?.let { item -> AppUtils.runOnUiThread { item.setTitle(titleResId) } }
        return this
    }

    fun setIconResId(@DrawableRes iconResId: Int): MenuAction {
        icon = iconResId
        menuItem?.let { item -> AppUtils.runOnUiThread { item.setIcon(iconResId) } }
        return this
    }

    fun setPriority(priority: Int): MenuAction {
        order = priority
        return this
    }

    /** False keeps the item in the overflow even when it has an icon. */
    fun setShowAsActionIfRoom(ifRoom: Boolean): MenuAction {
        showIfRoom = ifRoom
        return this
    }

    private var showIfRoom: Boolean = true

    abstract fun execute()

    /** Adds this action's item to the menu: shown as an icon when it has one, else in the overflow. */
    fun addToMenu(menu: Menu): MenuAction {
        val item = menu.add(Menu.NONE, itemId, priority, title)
        if (icon != 0 && showIfRoom) {
            item.setIcon(icon)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        } else {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        menuItem = item
        MenuItemSyncTask(this, item).run()
        return this
    }

    private fun sync() {
        menuItem?.let { AppUtils.runOnUiThread(MenuItemSyncTask(this, it)) }
    }

    companion object {
        /** Runs the enabled action of the selected item; false when none of them has it. */
        @JvmStatic
        fun runSelectedAction(actions: Collection<MenuAction>, item: MenuItem): Boolean {
            val action = actions.firstOrNull { it.itemId == item.itemId } ?: return false
            if (action.isEnabled) {
                action.execute()
            }
            return true
        }
    }
}
