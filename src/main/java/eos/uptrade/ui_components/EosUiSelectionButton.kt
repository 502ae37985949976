/*
 * A text view used as a selectable button: when activated, its text uses the bold appearance and
 * its icons are tinted white, otherwise the regular appearance and primary-coloured icons.
 * setActivated restyles before the state changes, and each setter restyles with the current
 * isActivated, so content set later matches. Only one compound drawable is shown at a time, either
 * top or start.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import eos.uptrade.ui_components.utility.getColorStateListFromAttr

/**
 * @attr android:text
 * @attr eosUiSelectionHeadline
 * @attr eosUiSelectionIconTop
 * @attr eosUiSelectionIconLeft
 */
class EosUiSelectionButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = R.style.EosUi_Widget_SelectionButton
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

  private fun updateFontStyle(active: Boolean) {
    TextViewCompat.setTextAppearance(this, if (active) R.style.EosUiTextAppearance_Selection_Small_Bold else R.style.EosUiTextAppearance_Selection_Small)
  }

  private fun updateIconStyle(active: Boolean) {
    iconLeft?.setTintList(context.getColorStateListFromAttr(if (active) R.attr.eosUiColorWhite else R.attr.colorPrimary))
    iconTop?.setTintList(context.getColorStateListFromAttr(if (active) R.attr.eosUiColorWhite else R.attr.colorPrimary))
  }

  /**
   * Another name for text; the setter also reapplies the text appearance for the current activated
   * state.
   */
  var headlineText: CharSequence
    set(value) {
      text = value
      updateFontStyle(isActivated)
    }
    get() = text

  var iconTop: Drawable? = null
    set(value) {
      field = value
      // Setting the top icon clears the start drawable from the view, though iconLeft keeps its
      // value and is still tinted.
      setCompoundDrawablesRelativeWithIntrinsicBounds(null, value, null, null)
      updateIconStyle(isActivated)
    }

  var iconLeft: Drawable? = null
    set(value) {
      field = value
      setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
      updateIconStyle(isActivated)
    }

  init {
    context.obtainStyledAttributes(attrs, R.styleable.EosUiSelectionButton, defStyleAttr, 0).apply {
      try {
        // headlineText falls back to android:text, which itself falls back to an empty string.
        text = getString(R.styleable.EosUiSelectionButton_android_text) ?: ""
        headlineText = getString(R.styleable.EosUiSelectionButton_eosUiSelectionHeadline) ?: text
        iconTop = getDrawable(R.styleable.EosUiSelectionButton_eosUiSelectionIconTop)
        iconLeft = getDrawable(R.styleable.EosUiSelectionButton_eosUiSelectionIconLeft)
      }
      finally {
        // Recycles the TypedArray even when reading an attribute throws.
        recycle()
      }
    }
  }

  override fun setActivated(activated: Boolean) {
    // Styles come from the argument because isActivated still holds the old value until super
    // runs.
    updateFontStyle(activated)
    updateIconStyle(activated)
    super.setActivated(activated)
  }
}
