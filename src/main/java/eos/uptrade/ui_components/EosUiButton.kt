/*
 * Builds a button whose whole look comes from a layout resource named in its style, inflated into
 * this frame. Each layout holds only some of the known child views, so every child reference is
 * nullable and each setter touches only the views that are present. The two-button layout also
 * positions a nested secondary button and routes the icon and clicks to its inner buttons. Text
 * must be set before the icon, because whether an icon is shown depends on the layout and on
 * whether any text exists.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * Serves both as the theme-overlay style and as the fallback style when attributes are read.
 */
private val DEF_STYLE_RES = R.style.EosUi_Widget_Button

class EosUiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiButtonPrimaryStyle
) : FrameLayout(
    MaterialThemeOverlay.wrap(
        context,
        attrs,
        defStyleAttr,
        DEF_STYLE_RES
    ),
    attrs,
    defStyleAttr
) {
    private var iconView: ImageView?
    private val buttonTextView: TextView?
    private val buttonTwo: EosUiButton?
    private val buttonTwoPrimary: EosUiButton?
    private val progressbar: ProgressBar?
    private val progressbarBackground: View?
    private val subTextView: TextView?
    private var layoutId: Int = 0

    var text: CharSequence?
        get() {
            return buttonTextView?.text
        }
        set(value) {
            buttonTextView?.text = value
            buttonTextView?.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var subText: CharSequence?
        get() {
            return subTextView?.text
        }
        set(value) {
            subTextView?.text = value
            subTextView?.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            if (hasImage()) {
                // In the two-button layout the icon goes to the nested secondary button, not to
                // this view's own icon.
                if (layoutId == R.layout.eos_ui_button_two_buttons)
                    buttonTwo!!.iconDrawable = value
                else {
                    if (value != null) {
                        iconView?.setImageDrawable(value)
                        iconView?.visibility = View.VISIBLE
                    } else {
                        iconView?.visibility = View.GONE
                    }
                }
            }
        }

    /**
     * Renames the JVM setter so it does not clash with the setLoading function below, which has
     * the same signature.
     */
    @set:JvmName("setLoadingState")
    var isLoading: Boolean = false
        set(value) {
            field = value
            if (value) {
                progressbar?.visibility = View.VISIBLE
                progressbarBackground?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space reserved in the layout.
                progressbar?.visibility = View.INVISIBLE
                progressbarBackground?.visibility = View.INVISIBLE
            }
        }

    /** Shows or hides the button's progress indicator (the form Kotlin callers use). */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    init {

        // Uses the overlay-wrapped this.context, not the raw constructor argument, so theme
        // overlay attributes apply.
        val res = this.context.obtainStyledAttributes(attrs, R.styleable.EosUiButton, defStyleAttr, DEF_STYLE_RES)
        // Throws if the resolved style names no layout.
        layoutId = res.getResourceIdOrThrow(R.styleable.EosUiButton_eosUiButtonLayout)

        inflate(this.context, layoutId, this)
        iconView = findViewById(R.id.icon)
        buttonTextView = findViewById(R.id.buttonText)
        subTextView = findViewById(R.id.subtextView)
        buttonTwo = findViewById(R.id.eos_ui_button_two)
        buttonTwoPrimary = findViewById(R.id.eos_ui_button_two_primary)
        progressbar = findViewById(R.id.progressBar)
        progressbarBackground = findViewById(R.id.progressBarBG)

        clipChildren = false
        clipToPadding = false

        text = res.getText(R.styleable.EosUiButton_eosUiButtonText)
        subText = res.getText(R.styleable.EosUiButton_eosUiButtonSubtitle)

        if (layoutId == R.layout.eos_ui_button_link_layout) {
            val buttonSpan = SpannableString(text)
            buttonSpan.setSpan(UnderlineSpan(), 0, buttonSpan.length, 0)
            this.text = buttonSpan
        }

        if (layoutId == R.layout.eos_ui_button_two_buttons) {
            // The attribute defaults to true, which puts the secondary button at the start edge.
            setupButtonTwo(res.getBoolean(R.styleable.EosUiButton_eosUiButtonTwoHasLeftIcon, true))
        }

        // Comes last because hasImage reads the layout and the texts set above, and the two-button
        // layout needs buttonTwo to be found already.
        iconDrawable = res.getDrawable(R.styleable.EosUiButton_eosUiButtonIcon)

        res.recycle()
    }

    private fun hasImage(): Boolean {
        // Example: a button whose layout is outside this list and that has text returns false
        // here, so its icon is stored but not shown.
        return layoutId == R.layout.eos_ui_button_tertiary_icon_layout ||
            layoutId == R.layout.eos_ui_button_tertiary_layout ||
            layoutId == R.layout.eos_ui_button_two_buttons ||
            layoutId == R.layout.eos_ui_button_add ||
            (text.isNullOrEmpty() && subText.isNullOrEmpty())
    }

    private fun setupButtonTwo(hasIconsOnRight: Boolean) {

        if (this.buttonTwoPrimary != null && this.buttonTwo != null) {
            (this.buttonTwoPrimary.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With true, the primary button runs from the secondary's end to the parent's end
                // with a 12 pixel start margin; with false, this is mirrored.
                endToEnd = if (hasIconsOnRight) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                startToEnd = if (hasIconsOnRight) this@EosUiButton.buttonTwo.id else ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = if (hasIconsOnRight) ConstraintLayout.LayoutParams.UNSET else this@EosUiButton.buttonTwo.id
                startToStart = if (hasIconsOnRight) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
                // A width of 0 lets the constraints decide the width, so the primary fills the
                // space beside the secondary.
                width = 0
                marginEnd = if (hasIconsOnRight) 0 else 12
                marginStart = if (hasIconsOnRight) 12 else 0
            }.apply {
                buttonTwoPrimary.layoutParams = this
                buttonTwoPrimary.requestLayout()
            }

            (this.buttonTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = if (hasIconsOnRight) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                endToEnd = if (hasIconsOnRight) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            }.apply {
                buttonTwo.layoutParams = this
                buttonTwo.requestLayout()
            }
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        if (layoutId == R.layout.eos_ui_button_two_buttons) {
            // The listener goes to the inner primary button as well as to this frame; the
            // secondary button gets none here.
            this.buttonTwoPrimary?.setOnClickListener(onClickListener)
        }
        super.setOnClickListener(onClickListener)
    }

    fun buttonTwo(): EosUiButton {
        // Lets callers reach the secondary button without checking the layout; any other layout
        // returns this button itself.
        return if (layoutId == R.layout.eos_ui_button_two_buttons) this.buttonTwo!! else this
    }
}
