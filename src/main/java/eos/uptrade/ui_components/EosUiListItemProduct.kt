/*
 * A list row that inflates its own layout and exposes a headline, an optional subtitle and three
 * badges as properties whose accessors forward to the child views. The init block reads each XML
 * attribute through those same setters, so setting a value from XML and setting it from code
 * behave alike. The child lookups must finish before any property or setEnabled is used.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import eos.uptrade.ui_components.utility.updateListItemBorder

class EosUiListItemProduct @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Assigned in init after inflation, so touching any badge property before init ends throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var badge1: EosUiBadge

  private lateinit var badge2: EosUiBadge

  private lateinit var badge3: EosUiBadge

  private val headline: TextView

  private val subtitle: TextView

  /**
   * Every assignment, including the one from init, reapplies the border; the field only backs the
   * getter.
   */
  var hasBorder: Boolean = false
    set(value) {
      field = value
      updateListItemBorder(value)
    }

  /**
   * Passes the flag to all three badges; headline and subtitle are not touched here.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    badge1.isEnabled = enabled
    badge2.isEnabled = enabled
    badge3.isEnabled = enabled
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
      // Null, empty or whitespace-only text hides the subtitle with GONE so it takes no space; for
      // example, " " hides it and "A" shows it.
      subtitle.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

  var badgeText1: CharSequence?
    get() = badge1.badgeText
    set(value) {
      badge1.badgeText = value
    }

  var badgeText2: CharSequence?
    get() = badge2.badgeText
    set(value) {
      badge2.badgeText = value
    }

  var badgeText3: CharSequence?
    get() = badge3.badgeText
    set(value) {
      badge3.badgeText = value
    }

  var badgeIcon1: Drawable?
    get() = badge1.iconDrawable
    set(value) {
      badge1.iconDrawable = value
    }

  var badgeIcon2: Drawable?
    get() = badge2.iconDrawable
    set(value) {
      badge2.iconDrawable = value
    }

  var badgeIcon3: Drawable?
    get() = badge3.iconDrawable
    set(value) {
      badge3.iconDrawable = value
    }

  init {
    // Set as foreground so the ripple draws over the inflated children.
    foreground = ContextCompat.getDrawable(context, R.drawable.eos_ui_ripple_drawable_list_item)
    val a = context.obtainStyledAttributes(attrs, R.styleable.EosUiListItemProduct, defStyleAttr, 0)
    // Attaches the layout to this view; the lookups below depend on it, and the setters depend on
    // the lookups.
    inflate(context, R.layout.eos_ui_list_item_product, this)
    headline = findViewById(R.id.eos_ui_list_item_product_headline)
    subtitle = findViewById(R.id.eos_ui_list_item_product_subtitle)
    badge1 = findViewById(R.id.eos_ui_list_item_product_badge_1)
    badge2 = findViewById(R.id.eos_ui_list_item_product_badge_2)
    badge3 = findViewById(R.id.eos_ui_list_item_product_badge_3)

    hasBorder = a.getBoolean(R.styleable.EosUiListItemProduct_eosUiListItemProductBorder, false)
    headlineText = a.getText(R.styleable.EosUiListItemProduct_eosUiListItemProductHeadline)
    subtitleText = a.getText(R.styleable.EosUiListItemProduct_eosUiListItemProductSubtitle)
    badgeText1 = a.getText(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeText1)
    badgeText2 = a.getText(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeText2)
    badgeText3 = a.getText(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeText3)
    // A missing icon attribute falls back to the money icon, so each badge shows it by default.
    setBadgeIcon1(a.getResourceId(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeIcon1, R.drawable.eos_ui_ic_money))
    setBadgeIcon2(a.getResourceId(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeIcon2, R.drawable.eos_ui_ic_money))
    setBadgeIcon3(a.getResourceId(R.styleable.EosUiListItemProduct_eosUiListItemProductBadgeIcon3, R.drawable.eos_ui_ic_money))

    // Recycled only after the last read; the array must not be used afterwards.
    a.recycle()
  }

  /**
   * Resolved against this view's context, so the drawable follows the row's theme.
   */
  fun setBadgeIcon1(@DrawableRes resId: Int) {
    badgeIcon1 = ContextCompat.getDrawable(context, resId)
  }

  fun setBadgeIcon2(@DrawableRes resId: Int) {
    badgeIcon2 = ContextCompat.getDrawable(context, resId)
  }

  fun setBadgeIcon3(@DrawableRes resId: Int) {
    badgeIcon3 = ContextCompat.getDrawable(context, resId)
  }

}
