/*
 * Collects side-menu entry builders in the order the action, divider and headline calls are made,
 * and stores each with a priority that grows with its position. Actions take their tag, title and
 * icon from their NavigationAction, while dividers and headlines get a tag built from the current
 * entry count. The optional init lambda runs on the builder before it is stored, and items exposes
 * the list so it can be turned into display entries.
 */
package de.talnolor.app.menu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class NavigationMenuBuilder {

    companion object {
        @Deprecated("")
        const val ENTRY_INDEX_DEFAULT_STEP_SIZE = 1000
    }

    private val entries = mutableListOf<BaseEntryBuilder>()

    val items: List<BaseEntryBuilder>
        get() = entries

    fun action(action: NavigationAction, init: ActionBuilder.() -> Unit = {}) {
        // The priority is (current entry count + 1) times the step size, so the third entry added
        // gets 3000.
        val priority = (entries.count() + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        ActionBuilder(action, priority).apply(init).also { entries.add(it) }
    }

    fun divider() {
        val priority = (entries.count() + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        DividerBuilder("tag_${entries.count()}", priority).also { entries.add(it) }
    }

    fun headline(@StringRes title: Int, init: HeadlineBuilder.() -> Unit = {}) {
        val priority = (entries.count() + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        HeadlineBuilder("tag_${entries.count()}", title, priority).apply(init).also { entries.add(it) }
    }

    open class BaseEntryBuilder(val tag: String, val priority: Int)

    open class TextEntryBuilder(tag: String, @StringRes var title: Int, priority: Int) :
        BaseEntryBuilder(tag, priority) {
        @ColorRes
        var textColor: Int = 0

        @DrawableRes
        var background: Int = 0

        /**
         * Throws IllegalStateException while the title is still 0.
         */
        fun requireTitle(): Int {
            check(title != 0) { "Title resource not set for menu item '$tag'." }
            return title
        }
    }

    class ActionBuilder(
        val action: NavigationAction,
        priority: Int,
    ) : TextEntryBuilder(action.tag, action.title, priority) {

        @DrawableRes
        var icon: Int = action.icon
        var clickable: Boolean = true
    }

    class HeadlineBuilder(tag: String, @StringRes title: Int, priority: Int) :
        TextEntryBuilder(tag, title, priority)

    class DividerBuilder(tag: String, priority: Int) : BaseEntryBuilder(tag, priority)
}
