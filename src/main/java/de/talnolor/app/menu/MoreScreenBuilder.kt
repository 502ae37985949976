/*
 * Runs the moreScreen configuration on a fresh builder and turns each group's entries into
 * MoreScreenItem data. An item's title and icon come from its own builder when non-zero, and
 * otherwise from its action. Because moreScreen adds nothing, the result is currently an empty
 * list.
 */
package de.talnolor.app.menu

import androidx.annotation.StringRes
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.data.more.MoreScreenItem

class MoreScreenBuilder {
    val groups = mutableListOf<MoreScreenGroupBuilder>()

    fun group(@StringRes title: Int = 0, configure: MoreScreenGroupBuilder.() -> Unit) {
        groups += MoreScreenGroupBuilder(title).apply(configure)
    }
}

// Treats 0 as "no value": returns this value if it is not 0, else the fallback, else 0.
fun Int.orIfZero(huh: Int?): Int {
    // For example, 0.orIfZero(5) is 5, 0.orIfZero(null) is 0 and 7.orIfZero(5) is 7.
    val real = takeIf { it != 0 }

    return real ?: huh ?: 0
}

fun buildMoreScreenItems(): List<MoreScreenGroup> = MoreScreenBuilder().apply {
    moreScreen()
}.groups.map { group ->
    MoreScreenGroup(
        title = group.title,
        itemList = group.entries.map { entry ->
            entry.run {
                // The description gets no fallback and passes through as set, 0 when untouched.
                MoreScreenItem(
                    title = title.orIfZero(action?.title),
                    desc = description,
                    icon = icon.orIfZero(action?.icon),
                    action = action,
                    appId = appId
                )
            }
        }
    )
}
