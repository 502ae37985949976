/*
 * Builds a cart product list row by inflating a fixed layout into a vertical LinearLayout, looking
 * up its child views once and exposing them through properties that read and write those children
 * directly. Construction applies the styled attributes through the same property setters, so
 * values from XML and values set later in code take the same path. Enabling or disabling the row
 * passes the state to the delete button, badge and avatar stack, and dims the three text views
 * with an alpha fraction read from resources.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import eos.uptrade.ui_components.utility.getFraction
import eos.uptrade.ui_components.utility.updateListItemBorder

class EosUiListItemCartProduct @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiListItemCartProductStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headline : TextView
    private val subtitle : TextView
    /**
     * These are assigned only in init, after the layout is inflated, and the properties below
     * delegate straight to them.
     */
    private lateinit var price : TextView
    private lateinit var deleteButton: EosUiButton
    private lateinit var badge : EosUiBadge
    private lateinit var avatarStack : EosUiAvatarStack

    var headlineText : CharSequence?
        get() = headline.text
        set(value) { headline.text = value }

    var subtitleText : CharSequence?
        get() = subtitle.text
        set(value) {
            subtitle.text = value
            // A null, empty or whitespace-only value such as "  " hides the subtitle, so an unset
            // subtitle leaves no blank gap in the row.
            subtitle.isVisible = !value.isNullOrBlank()
        }

    var priceText : CharSequence?
        get() = price.text
        set(value) { price.text = value }

    var badgeIcon : Drawable?
        get() = badge.iconDrawable
        set(value) { badge.iconDrawable = value }
    
    var badgeText : CharSequence?
        get() = badge.badgeText
        set(value) { badge.badgeText = value}

    var hasItemBorder: Boolean = false
        set(value) {
            field = value
            // Stores the flag and applies the border at once, so setting it from attributes in
            // init takes effect without another call.
            updateListItemBorder(value)
        }

    var passengers : List<AvatarData>
        get() = avatarStack.avatarStack
        set(value) { avatarStack.avatarStack = value }

    /**
     * Returns the button itself so callers can attach their own click handling, since this row
     * sets no listener on it.
     */
    fun getDeleteProductButton() : EosUiButton {
        return deleteButton
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        deleteButton.isEnabled = enabled
        avatarStack.isEnabled = enabled
        badge.isEnabled = enabled

        // Each state reads its own fraction resource; only the text views are dimmed here, while
        // the forwarded children get just their enabled flag.
        val alpha = context.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled
            else R.fraction.eos_ui_alpha_disabled
        )
        headline.alpha = alpha
        subtitle.alpha = alpha
        price.alpha = alpha
    }

    init {
        foreground = ContextCompat.getDrawable(context, R.drawable.eos_ui_ripple_drawable_list_item)
        inflate(context,  R.layout.eos_ui_list_item_cart_product, this)
        orientation = VERTICAL
        headline =  findViewById(R.id.eos_ui_list_item_cart_product_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_cart_product_subtitle)
        price = findViewById(R.id.eos_ui_list_item_cart_product_price)
        deleteButton = findViewById(R.id.eos_ui_list_item_cart_product_delete)
        badge = findViewById(R.id.eos_ui_list_item_cart_product_badge)
        avatarStack = findViewById(R.id.eos_ui_cart_product_avatar_stack)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiListItemCartProduct,
            defStyleAttr,
            0
        )

        // getText returns null when an attribute is absent, which the subtitle setter turns into a
        // hidden subtitle.
        hasItemBorder = typedArray.getBoolean(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductBorder, false)
        headlineText = typedArray.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductHeadline)
        subtitleText = typedArray.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductSubtitle)
        badgeText = typedArray.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductBadgeText)
        priceText = typedArray.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductPrice)
        deleteButton.iconDrawable = typedArray.getDrawable(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductDeleteButtonDrawable)
        // Recycled only after every attribute has been read, since the typed array must not be
        // used afterwards.
        typedArray.recycle()
    }

}
