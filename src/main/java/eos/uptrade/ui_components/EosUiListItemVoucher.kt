/*
 * A voucher list row that inflates a layout with a headline, a subtitle and two badges, and
 * forwards text properties to those views. The second badge also works as a status marker: an
 * integer state from the companion constants sets its visibility and tint. The init block reads
 * the XML attributes through the same setters and passes the state and the second badge text to
 * setVoucherBadgeState. That method is the only place that writes the state.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import eos.uptrade.ui_components.utility.getColorStateListFromAttr
import eos.uptrade.ui_components.utility.updateListItemBorder

class EosUiListItemVoucher @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private lateinit var badge1: EosUiBadge

  private lateinit var badge2: EosUiBadge

  private val headline: TextView

  private val subtitle: TextView

  var hasBorder: Boolean = false
    set(value) {
      field = value
      updateListItemBorder(this, value)
    }

  /**
   * Lint limits state arguments to the four constants; BINARY retention keeps the annotation out
   * of runtime reflection.
   */
  @IntDef(EMPTY, VALID, REDEEMED, EXPIRED)
  @Retention(AnnotationRetention.BINARY)
  annotation class EosUiListItemVoucherStateDef

  /**
   * Starts as VALID, which is also the XML default; it is read through currentState.
   */
  @EosUiListItemVoucherStateDef
  private var state = VALID

  @get:EosUiListItemVoucherStateDef
  val currentState: Int get() = state

  init {
    foreground = ContextCompat.getDrawable(context, R.drawable.eos_ui_ripple_drawable_list_item)
    val a = context.obtainStyledAttributes(attrs, R.styleable.EosUiListItemVoucher, defStyleAttr, 0)
    inflate(context, R.layout.eos_ui_list_item_voucher, this)
    headline = findViewById(R.id.eos_ui_list_item_voucher_headline)
    subtitle = findViewById(R.id.eos_ui_list_item_voucher_subtitle)
    badge1 = findViewById(R.id.eos_ui_list_item_voucher_badge_1)
    badge2 = findViewById(R.id.eos_ui_list_item_voucher_badge_2)
    hasBorder = a.getBoolean(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherBorder, false)
    headlineText = a.getText(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherHeadline)
    subtitleText = a.getText(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherSubtitle)
    initTransitiveIconAttributesForBadges(a)
    a.recycle()
  }

  /**
   * The state and the second badge text are read together and applied in one call, so the tint and
   * the text stay in step. A missing state attribute gives VALID. The local state shadows the
   * field until it is stored.
   */
  fun initTransitiveIconAttributesForBadges(typedArray: TypedArray) {
    badgeText1 =
      typedArray.getText(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherBadgeText1)
        val state =
          typedArray.getInt(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherState, VALID)
        val transitionalBadgeText =
          typedArray.getText(R.styleable.EosUiListItemVoucher_eosUiListItemVoucherBadgeText2)
    setVoucherBadgeState(
      state,
      transitionalBadgeText
    )
  }

  /**
   * Stores the state, shows badge2, then tints it by state; for example, 3 (EXPIRED) gives the
   * error color and sets the text. EMPTY or any unknown value reaches else.
   */
  fun setVoucherBadgeState(@EosUiListItemVoucherStateDef state: Int, text: CharSequence?) {
    this.state = state
    badge2.isVisible = true
    when (state) {
      VALID -> {
        badge2.backgroundTintList = getColorStateListFromAttr(
          context, R.attr.eosUiColorSuccess
        )
        badgeText2 = text
      }
      REDEEMED -> {
        badge2.backgroundTintList = getColorStateListFromAttr(
          context, R.attr.eosUiColorTransparent
        )
        badgeText2 = text
      }
      EXPIRED -> {
        badge2.backgroundTintList = getColorStateListFromAttr(
          context, R.attr.eosUiColorError
        )
        badgeText2 = text
      }
      else -> {
        // The badge text is kept as it is. This branch is the only one that hides badge2.
        badge2.isVisible = false
      }
    }
  }

  var headlineText: CharSequence?
    get() = headline.text
    set(value) {
      headline.text = value
    }

  var subtitleText: CharSequence?
    get() = subtitle.text
    set(value) {
      subtitle.text = value
      // Blank or null text collapses the subtitle with GONE.
      subtitle.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

  var badgeText1: CharSequence?
    get() = badge1.text
    set(value) {
      badge1.text = value
    }

  var badgeText2: CharSequence?
    get() = badge2.text
    set(value) {
      badge2.text = value
    }

  /**
   * The XML state integer is compared against these values in setVoucherBadgeState.
   */
  companion object {
    const val EMPTY = 0
    const val VALID = 1
    const val REDEEMED = 2
    const val EXPIRED = 3
  }
}
