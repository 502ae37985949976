/*
 * Pairs a string resource title with the items listed under it.
 */
package de.talnolor.data.more

import androidx.annotation.StringRes

data class MoreScreenGroup(
    @StringRes var title: Int,
    var itemList: List<MoreScreenItem>
)
