/*
 * A small round badge that shows an icon, a text, a fixed favorite icon or nothing, chosen by an
 * integer type code. The constructor inflates a layout and reads XML attributes into the
 * properties. Setting type, or the foreground tint while the type is icon or text, reruns
 * updateType. updateType sets visibility, the round background, the tints and the image, then
 * calls updateSize. updateSize sizes the view and adjusts the child margin and text size through
 * updateChildren. iconDrawable and foregroundTintColorStateList are stored between type changes,
 * so switching back to icon or text reapplies them.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes

import eos.uptrade.ui_components.utility.EosUiViewUtilities
import eos.uptrade.ui_components.utility.dpToPx
import eos.uptrade.ui_components.utility.EosUiViewUtilities.getColorStateListFromAttr

class EosUiAccessoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainView: FrameLayout
    private val imageView: ImageView
    private val textView: TextView
    private val borderView: FrameLayout

    /**
     * Any assignment, even of the same value, rebuilds the whole appearance through updateType.
     */
    @get:EosUiAccessoryViewTypeDef
    var type: Int = 0
        set(value) {
            field = value
            updateType()
        }

    /**
     * Side length in dp; the default 22 equals MEDIUM. Other values still size the view, but
     * updateChildren only logs an error for the icon margin or text size and leaves them
     * unchanged.
     */
    @get:EosUiAccessoryViewSizeDef
    var size: Int = SIZE_DEFAULT
        set(value) {
            field = value
            updateSize()
        }

    /**
     * Stored even when the type is not icon, so updateType can show it once the type becomes
     * TYPE_ICON.
     */
    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            if (type == TYPE_ICON) {
                imageView.setImageDrawable(value)
            }
        }

    /**
     * Has no backing field: reads and writes go straight to the inner text view, so the text
     * survives type changes but is only visible for TYPE_TEXT.
     */
    var text: CharSequence?
        set(value) = textView.setText(value)
        get() = textView.text

    /**
     * Maps onto the view's own backgroundTintList, which tints whichever round background
     * updateType installs.
     */
    var backgroundTintColorStateList: ColorStateList?
        set(value) {
            backgroundTintList = value
        }
        get() {
            return backgroundTintList
        }

    /**
     * Used only by the icon and text types; favorite always uses colorPrimary, and the other types
     * clear the tint.
     */
    var foregroundTintColorStateList: ColorStateList? = null
        set(value) {
            field = value
            if (type == TYPE_ICON || type == TYPE_TEXT) {
                updateType()
            }
        }

    init {
        View.inflate(context, R.layout.eos_ui_accessory_view_layout, this)
        mainView = findViewById(R.id.eos_ui_accessory_view)
        imageView = findViewById(R.id.eos_ui_accessory_view_icon)
        textView = findViewById(R.id.eos_ui_accessory_view_text)
        borderView = findViewById(R.id.eos_ui_accessory_view_border)

        // Type is read first, so updateType runs on the default state. The later icon and
        // foreground-tint assignments then refresh the image or colours on top of it. The
        // foreground tint falls back to the theme's white attribute when the XML gives none.
        context.withStyledAttributes(attrs, R.styleable.EosUiAccessoryView, defStyleAttr) {
            type = getInt(R.styleable.EosUiAccessoryView_eosUiAccessoryViewType, TYPE_NONE)
            getDrawable(R.styleable.EosUiAccessoryView_eosUiAccessoryViewIcon)?.let { iconDrawable = it }
            getString(R.styleable.EosUiAccessoryView_eosUiAccessoryViewText)?.let { text = it }
            foregroundTintColorStateList =
                getColorStateList(R.styleable.EosUiAccessoryView_eosUiAccessoryViewForegroundTint)
                    ?: getColorStateListFromAttr(context, R.attr.eosUiColorWhite)
            // Read last and with no fallback, so a missing attribute leaves backgroundTintList
            // null.
            backgroundTintColorStateList =
                getColorStateList(R.styleable.EosUiAccessoryView_eosUiAccessoryViewBackgroundTint)
        }
    }

    /**
     * For the icon type, the inner view gets a margin of 5, 6 or 8 for SMALL, MEDIUM or LARGE;
     * every other type resets it to 0. For the text type, the font size becomes 8, 12 or 20 sp.
     */
    private fun updateChildren() {
        when (type) {
            TYPE_ICON -> {
                when (size) {
                    SMALL -> EosUiViewUtilities.setLayoutMarginForView(MARGIN_16, mainView)
                    MEDIUM -> EosUiViewUtilities.setLayoutMarginForView(MARGIN_20, mainView)
                    LARGE -> EosUiViewUtilities.setLayoutMarginForView(MARGIN_40, mainView)
                    else -> Log.e("EosUiAccessoryView", "ERROR: eosUiAccessoryViewType wrong size was set: $size")
                }
            }

            else -> EosUiViewUtilities.setLayoutMarginForView(0, mainView)
        }
        when (type) {
            TYPE_TEXT -> {
                when (size) {
                    SMALL -> textView.setTextSize(8F)
                    MEDIUM -> textView.setTextSize(12F)
                    LARGE -> textView.setTextSize(20F)
                    else -> Log.e("EosUiAccessoryView", "ERROR: eosUiAccessoryViewType wrong size was set: $size")
                }
            }
        }
    }

    /**
     * layoutParams is null until the view has a parent, so during construction only updateChildren
     * takes effect. Once params exist, LARGE makes both width and height 40 passed through dpToPx.
     */
    private fun updateSize() {
        layoutParams?.height = size.dpToPx(context)
        layoutParams?.width = size.dpToPx(context)
        updateChildren()
    }

    /**
     * Every visual part is derived from type. For example, TYPE_TEXT shows the view, the red round
     * background, the text and the border, hides the image, and colours the text with the stored
     * foreground tint.
     */
    private fun updateType() {
        this.visibility = when (type) {
            TYPE_NONE -> View.GONE
            TYPE_INVISIBLE -> View.INVISIBLE
            else -> View.VISIBLE
        }
        background = when (type) {
            TYPE_TEXT -> ContextCompat.getDrawable(context, R.drawable.eos_ui_background_shape_round_red)
            TYPE_ICON -> ContextCompat.getDrawable(context, R.drawable.eos_ui_background_shape_round_accent)
            else -> null
        }
        textView.visibility = when (type) {
            TYPE_TEXT -> View.VISIBLE
            TYPE_INVISIBLE -> View.INVISIBLE
            else -> View.GONE
        }
        imageView.visibility = when (type) {
            TYPE_ICON, TYPE_FAVORITE -> View.VISIBLE
            else -> View.GONE
        }
        borderView.visibility = when (type) {
            TYPE_ICON, TYPE_TEXT -> View.VISIBLE
            else -> View.GONE
        }
        // A GONE view needs no sizing, so TYPE_NONE skips this step; TYPE_INVISIBLE is still sized
        // and keeps its space.
        if (type != TYPE_NONE) {
            updateSize()
        }
        // This local shadows the property and holds the tint actually applied for this type.
        val foregroundTintColorStateList = when (type) {
            TYPE_ICON, TYPE_TEXT -> this.foregroundTintColorStateList
            TYPE_FAVORITE -> getColorStateListFromAttr(context, R.attr.colorPrimary)
            else -> null
        }
        imageView.imageTintList = foregroundTintColorStateList
        // setTextColor takes a non-null list, so white is used when no tint applies.
        textView.setTextColor(foregroundTintColorStateList ?: ColorStateList.valueOf(Color.WHITE))
        // Favorite always loads the built-in filled favorite drawable. The other non-icon types
        // leave the last image in place, but hidden.
        if (type == TYPE_FAVORITE) {
            imageView.setImageResource(R.drawable.eos_ui_ic_favorite_fill)
        } else if (type == TYPE_ICON) {
            imageView.setImageDrawable(iconDrawable)
        }
    }

    /**
     * Each helper wraps a colour or resolves a resource, then assigns it through the matching
     * property, so that property's side effects still run.
     */
    fun setBackgroundTintColor(@ColorInt color: Int) = run {
        backgroundTintColorStateList = ColorStateList.valueOf(color)
    }

    fun setBackgroundTintColorRes(@ColorRes res: Int) = run {
        backgroundTintColorStateList = ContextCompat.getColorStateList(context, res)
    }

    fun setForegroundTintColor(@ColorInt color: Int) = run {
        foregroundTintColorStateList = ColorStateList.valueOf(color)
    }

    fun setForegroundTintColorRes(@ColorRes res: Int) = run {
        foregroundTintColorStateList = ContextCompat.getColorStateList(context, res)
    }

    fun setIconDrawableRes(@DrawableRes drawable: Int) = run {
        iconDrawable = ContextCompat.getDrawable(context, drawable)
    }

    fun setTextRes(@StringRes stringRes: Int) = run { text = context.getText(stringRes) }

    companion object {
        // Size
        const val SIZE_DEFAULT = 22
        const val SMALL = 18
        const val MEDIUM = 22
        const val LARGE = 40

        const val MARGIN_16 = 5
        const val MARGIN_20 = 6
        const val MARGIN_40 = 8

        // Type
        const val TYPE_NONE = 0
        /**
         * The codes are not in display order. TYPE_INVISIBLE is the only type that hides
         * everything while keeping its layout space.
         */
        const val TYPE_INVISIBLE = 4
        const val TYPE_ICON = 1
        const val TYPE_TEXT = 2
        const val TYPE_FAVORITE = 3
    }

    /**
     * Limits the type getter to the five codes for lint checks.
     */
    @IntDef(
        TYPE_NONE,
        TYPE_INVISIBLE,
        TYPE_ICON,
        TYPE_TEXT,
        TYPE_FAVORITE
    )
    @Retention(AnnotationRetention.BINARY)
    annotation class EosUiAccessoryViewTypeDef

    @IntDef(SMALL, MEDIUM, LARGE)
    @Retention(AnnotationRetention.BINARY)
    annotation class EosUiAccessoryViewSizeDef
}
