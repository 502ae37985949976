/*
 * Shows a message with an icon and up to two text buttons, coloured by one of four result states.
 * The constructor applies a Material theme overlay to the context. The init block then inflates
 * the child views and assigns every property from styled attributes. Each property setter pushes
 * its change straight to the child views: the icon and state setters refresh the shown icon, the
 * state setter also recolours the background, icon and texts, and the button text setters toggle
 * the buttons and the message margin. The init block reads `useDefaultTint` and the icons before
 * the state, because the state assignment is what applies them.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import eos.uptrade.ui_components.utility.dp
import app.core.ColorResolver
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * Default style used both for the theme overlay and for attribute lookup when neither the XML
 * attributes nor the theme attribute supply a value.
 */
private val DEF_STYLE_RES = R.style.EosUiMessageBox

/**
 * The context handed to the superclass is wrapped by `MaterialThemeOverlay.wrap`, so any overlay
 * named in the attributes or style also styles the inflated children.
 */
class EosUiMessageBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiMessageBoxStyle
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(
        context,
        attrs,
        defStyleAttr,
        DEF_STYLE_RES
    ),
    attrs,
    defStyleAttr
) {

    /**
     * Child views are looked up once in init and are never reassigned afterwards.
     */
    private val icon: ImageView
    private val message: TextView
    private val buttonLeft: TextView
    private val buttonRight: TextView

    /**
     * Determines whether the result state icons ([iconSuccess], [iconWarning], [iconError],
     * [iconInfo]) should be displayed with the result state color tint.
     *
     * If `false`, the icons are rendered with their original colors defined within the [Drawable]
     * resources.
     */
    var useDefaultTint: Boolean = false
        private set

    /**
     * Has no backing field; reads and writes go directly to the message view.
     */
    var text: CharSequence?
        get() = message.text
        set(value) {
            message.text = value
        }

    /**
     * Storing an icon always re-runs `updateIcon`, but only the icon of the current
     * `messageBoxState` is displayed; icons for other states are kept until that state is
     * selected.
     */
    var iconSuccess: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    var iconWarning: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    var iconError: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    var iconInfo: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    /**
     * The setter reapplies colours even when the value is unchanged, so the assignment in init
     * styles the view although SUCCESS is already the initial value.
     */
    var messageBoxState: State = State.SUCCESS
        set(value) {
            field = value
            updateState(value)
        }

    /**
     * Null, empty or blank text hides the button. The initializer bypasses the setter, so button
     * visibility is first set when init assigns the attribute value.
     */
    var buttonLeftText: CharSequence? = ""
        set(value) {
            field = value
            updateButtons()
        }
    var buttonRightText: CharSequence? = ""
        set(value) {
            field = value
            updateButtons()
        }

    init {
        // Reads the wrapped, themed context from the view; inside init the bare name `context`
        // would otherwise be the unwrapped constructor parameter.
        val context = this.context

        View.inflate(context, R.layout.eos_ui_messagebox, this)

        // This shape is later coloured per state through `backgroundTintList` in `updateState`.
        setBackgroundResource(R.drawable.eos_ui_background_shape_rect_default)

        icon = findViewById(R.id.eos_ui_messagebox_simple_icon)
        message = findViewById(R.id.eos_ui_messagebox_text)
        buttonLeft = findViewById(R.id.eos_ui_messagebox_button_left)
        buttonRight = findViewById(R.id.eos_ui_messagebox_button_right)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiMessageBox,
            defStyleAttr,
            DEF_STYLE_RES
        )

        // Missing attributes fall back to an empty string, which for the buttons means hidden.
        text = array.getString(R.styleable.EosUiMessageBox_android_text) ?: ""
        buttonLeftText = array.getString(R.styleable.EosUiMessageBox_eosUiButtonLeftText) ?: ""
        buttonRightText = array.getString(R.styleable.EosUiMessageBox_eosUiButtonRightText) ?: ""

        // Must be read before `messageBoxState` is assigned, because `updateState` decides the
        // icon tint from it.
        useDefaultTint =
            array.getBoolean(R.styleable.EosUiMessageBox_eosUiMessageBoxHasIconsDefaultTint, false)

        iconSuccess = array.getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconSuccess)
        iconWarning = array.getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconWarning)
        iconError = array.getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconError)
        iconInfo = array.getDrawable(R.styleable.EosUiMessageBox_eosUiMessageBoxIconInfo)

        // Maps the attribute integer to a state: 1 gives WARNING, 2 ERROR, 3 INFO, while 0 or any
        // other number gives SUCCESS.
        val state = array.getInteger(R.styleable.EosUiMessageBox_eosUiMessageBoxState, 0)
        messageBoxState = when (state) {
            1 -> State.WARNING
            2 -> State.ERROR
            3 -> State.INFO
            else -> State.SUCCESS
        }

        // All reads from the typed array must happen before this call.
        array.recycle()
    }

    private fun getIcon(state: State): Drawable? {
        return when (state) {
            State.SUCCESS -> iconSuccess
            State.WARNING -> iconWarning
            State.ERROR -> iconError
            State.INFO -> iconInfo
        }
    }

    /**
     * INFO resolves grey theme colours instead of a dedicated container colour pair.
     */
    @ColorInt
    private fun getIconAndTextColor(state: State): Int {
        val colorAttr = when (state) {
            State.SUCCESS -> R.attr.eosUiColorOnSuccessContainer
            State.WARNING -> R.attr.eosUiColorOnWarningContainer
            State.ERROR -> R.attr.eosUiColorOnErrorContainer
            State.INFO -> R.attr.eosUiColorGrey100
        }
        return ColorResolver.resolveColor(colorAttr, this)
    }

    private fun getMessageBoxColor(state: State): ColorStateList {
        val colorAttr = when (state) {
            State.SUCCESS -> R.attr.eosUiColorSuccessContainer
            State.WARNING -> R.attr.eosUiColorWarningContainer
            State.ERROR -> R.attr.eosUiColorErrorContainer
            State.INFO -> R.attr.eosUiColorGrey600
        }

        return ColorStateList.valueOf(ColorResolver.resolveColor(colorAttr, this))
    }

    private fun updateButtons() {
        val visibleLeft = !buttonLeftText.isNullOrBlank()
        val visibleRight = !buttonRightText.isNullOrBlank()

        buttonLeft.visibility = if (visibleLeft) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonRight.visibility = if (visibleRight) {
            View.VISIBLE
        } else {
            View.GONE
        }
        buttonLeft.text = buttonLeftText
        buttonRight.text = buttonRightText

        // With no visible button the message keeps a 12dp bottom gap; with one or both buttons
        // shown, the margin becomes 0.
        val messageParams = message.layoutParams as LayoutParams
        messageParams.bottomMargin = if (visibleLeft || visibleRight) 0 else 12.dp(context)
        message.layoutParams = messageParams
    }

    private fun updateIcon() {
        icon.setImageDrawable(getIcon(messageBoxState))
    }

    /**
     * Tints the background, swaps the icon, then gives the message, both buttons and (when tinting
     * is on) the icon the same foreground colour.
     */
    private fun updateState(state: State) {
        backgroundTintList = getMessageBoxColor(state)

        updateIcon()
        val iconAndTextColor = getIconAndTextColor(state)
        icon.imageTintList =
            if (this.useDefaultTint) ColorStateList.valueOf(iconAndTextColor) else null
        message.setTextColor(iconAndTextColor)
        buttonLeft.setTextColor(iconAndTextColor)
        buttonRight.setTextColor(iconAndTextColor)
    }

    /**
     * Propagates the enabled flag to both buttons; the message text is left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        buttonLeft.isEnabled = enabled
        buttonRight.isEnabled = enabled
    }

    fun setOnClickListenerButtonLeft(listener: OnClickListener?) {
        buttonLeft.setOnClickListener(listener)
    }

    fun setOnClickListenerButtonRight(listener: OnClickListener?) {
        buttonRight.setOnClickListener(listener)
    }

    enum class State {
        SUCCESS,
        WARNING,
        ERROR,
        INFO,
    }
}
