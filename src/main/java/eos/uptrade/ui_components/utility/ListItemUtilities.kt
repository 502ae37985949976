/*
 * Switches a view between the bordered and plain list-item styles.
 */
package eos.uptrade.ui_components.utility

import android.view.View

import androidx.core.content.ContextCompat

import eos.uptrade.ui_components.R

fun View.updateListItemBorder(bordered: Boolean) {
	val padding =
		when (bordered) {
			true -> {
				context.dimensionFromAttribute(R.attr.eosUiDimListItemBorderedExtraPaddingVertical).toInt()
			}
			false -> 0
		}

	// Horizontal padding is always reset to 0. The bordered style adds the theme's extra vertical
	// padding, and the plain style clears that padding and removes the background.
	this.setPadding(0, padding, 0, padding)
	this.background =
		when (bordered) {
			true -> {
				ContextCompat.getDrawable(context, R.drawable.eos_ui_list_item_border)
			}
			false -> null
		}
}
