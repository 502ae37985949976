/*
 * Turns EosUiTextInput into a search box whose end icon is the search icon or, while
 * isTextDeletable holds, the delete icon. A text watcher re-checks this on every edit and
 * updateEndIcon swaps the icon, while the icon setters apply a new drawable only when it matches
 * the current mode. A click on the end icon clears the text in delete mode and otherwise goes to
 * the base class.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import eos.uptrade.ui_components.utility.colorFromAttr
import app.core.xe6

class EosUiSearchField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.eosUiSearchFieldStyle
) : EosUiTextInput(context, attrs, defStyleAttr) {

  /**
   * Tinted grey on assignment and shown immediately only while in delete mode.
   */
  var iconDelete: Drawable? = null
    set(value) {
      if (field != value) {
        field = value
        value?.apply { setTint(colorFromAttr(context, R.attr.eosUiColorGrey200)) }
        if (isTextDeletable) {
          this.setNormalEndIcon(value)
        }
      }
    }

  /**
   * Also tinted grey, and shown immediately only outside delete mode.
   */
  var iconSearch: Drawable? = null
    set(value) {
      if (field != value) {
        field = value
        value?.apply { setTint(colorFromAttr(context, R.attr.eosUiColorGrey200)) }
        if (!isTextDeletable) {
          this.setNormalEndIcon(value)
        }
      }
    }

  /**
   * The setter refreshes the icon only on a real change, so in init a true value keeps the icon
   * that the icon setters already chose.
   */
  private var deleteButtonEnabled = true
    set(value) {
      if (field != value) {
        field = value

        updateEndIcon()
      }
    }

  /** Set this to false, if the input should not automatically transition to the NORMAL state when its content is blank. */
  var resetToNormalWhenBlank = true

  private val isTextDeletable: Boolean
    get() = deleteButtonEnabled && !xe6.n(editText.text)

  /**
   * The icons are assigned before deleteButtonEnabled, so both drawables exist by the time
   * updateEndIcon may run.
   */
  init {
    editText.inputType = InputType.TYPE_CLASS_TEXT

    val array = context.obtainStyledAttributes(attrs, R.styleable.EosUiSearchField, defStyleAttr, 0)
    iconSearch = ContextCompat.getDrawable(context, array.getResourceId(R.styleable.EosUiSearchField_eosUiSearchIcon, R.drawable.eos_ui_ic_search))
    iconDelete = ContextCompat.getDrawable(context, array.getResourceId(R.styleable.EosUiSearchField_eosUiCloseIcon, R.drawable.eos_ui_ic_close))
    deleteButtonEnabled = array.getBoolean(R.styleable.EosUiSearchField_eosUiDeleteButtonEnabled, true)
    array.recycle()

    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // May reset fieldState to NORMAL, then re-evaluates the end icon for the new text on every
        // change.
        if (resetToNormalWhenBlank) {
          if (s == null || xe6.n(s)) {
            fieldState = EosUiTextInput.State.NORMAL
          }
        }
        updateEndIcon()
      }

      override fun afterTextChanged(s: Editable?) = Unit
    })

    ensureInternalEndIconClickHandling()
  }

  private fun updateEndIcon() {
    this.setNormalEndIcon(if (isTextDeletable) iconDelete else iconSearch)
  }

  override fun dispatchNormalEndIconClick(v: View) {
    if (isTextDeletable) {
      // Clearing the text fires the watcher above, which updates the end icon.
      editText.text.clear()
    }
    else {
      super.dispatchNormalEndIconClick(v)
    }
  }
}
