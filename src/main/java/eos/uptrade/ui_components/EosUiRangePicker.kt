/*
 * A GridView for range picking that sizes itself to its full content height and, when enabled or
 * disabled, passes the state to its adapter and dims itself with an alpha fraction resource.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import eos.uptrade.ui_components.utility.getFraction

class EosUiRangePicker @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = R.style.EosUi_Widget_RangePicker
) : GridView(context, attrs, defStyleAttr, defStyleRes) {

  // measures with an unbounded height so every cell is laid out
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can carry, so AT_MOST lets GridView
    // grow to all its rows.
    val heightMeasureSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

  }

  override fun setEnabled(enabled: Boolean) {
    // Requires the adapter to be an EosUiRangeSelectionAdapter; the cast throws otherwise.
    super.setEnabled(enabled)
    (adapter as EosUiRangeSelectionAdapter).isEnabled = enabled
    alpha = context.getFraction(
      if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled
    )
  }
}
