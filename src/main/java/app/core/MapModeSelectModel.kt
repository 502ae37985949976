/*
 * One selectable map mode: id, title, preview drawable and selection state.
 */
package app.core

import androidx.annotation.DrawableRes

data class MapModeSelectModel(
    val id: String,
    val title: String,
    @DrawableRes
    val previewImage: Int,
    val selected: Boolean,
)
