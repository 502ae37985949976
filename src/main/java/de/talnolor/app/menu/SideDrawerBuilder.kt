/*
 * Turns the side-drawer menu definition into display entries and into a map from tag to title.
 * Each public method builds a fresh NavigationMenuBuilder, runs sideDrawer on it and reads its
 * items, so both results come from the same definition.
 */
package de.talnolor.app.menu

import android.content.Context
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.DividerLineEntry
import de.talnolor.app.menu.entries.HeadlineEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry

object SideDrawerBuilder {

    /**
     * Dividers get the divider color state list, and the !! throws if that lookup returns null.
     * Headline and action titles go through requireTitle, so an unset title throws here.
     */
    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> = NavigationMenuBuilder().apply { sideDrawer() }.items.map { item ->
        when (item) {
            is NavigationMenuBuilder.DividerBuilder -> DividerLineEntry(
                tag = item.tag,
                priority = item.priority,
                dividerColor = ContextCompat.getColorStateList(context, R.color.haf_divider)!!
            )

            is NavigationMenuBuilder.HeadlineBuilder -> {
                HeadlineEntry(
                    tag = item.tag,
                    priority = item.priority,
                    backgroundRes = item.background,
                    title = item.requireTitle(),
                    titleColor = item.textColor
                )
            }

            is NavigationMenuBuilder.ActionBuilder -> {
                // Actions whose hasBadge is true become a MarkerEntry with the same fields plus
                // fixed extra arguments. All other actions become a DefaultEntry.
                if (!item.action.hasBadge)
                    DefaultEntry(item.tag, item.priority, item.background, item.requireTitle(), item.textColor, item.icon, null, item.clickable)
                else {
                    MarkerEntry(item.tag, item.priority, item.background, item.requireTitle(), item.textColor, item.icon, null, item.clickable, 3, false)
                }
            }
            else -> null
        }
    }.filterNotNull()

    /**
     * Covers headlines and actions. Titles are read as stored, without requireTitle, and if a tag
     * appears twice the last title wins.
     */
    @JvmStatic
    fun getTitles(): Map<String, Int> = NavigationMenuBuilder().apply { sideDrawer() }.items.mapNotNull { item ->
        when (item) {
            is NavigationMenuBuilder.TextEntryBuilder -> item.tag to item.title
            else -> null
        }
    }.toMap(HashMap())
}
