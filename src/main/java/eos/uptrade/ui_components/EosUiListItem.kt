/*
 * Builds a list row by inflating one layout that holds every optional part, then removing the
 * parts the creating style attribute does not ask for. References to removed parts stay null, so
 * setters aimed at them do nothing. Text setters hide their view when the text is empty.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import eos.uptrade.ui_components.utility.updateListItemBorder

/**
 * A list row: a left icon or avatar, a headline with optional subtitle and description, and on the
 * right a label, an icon, a check box or a number stepper. The style attribute it is created with
 * picks the parts (eosUiListItemIconStyle, ...IconImageStyle, ...IconLabelStyle, ...IconToggleStyle,
 * ...IconSelectionStyle, ...IconStepperStyle, ...AvatarSelectionStyle); the others are null.
 */
class EosUiListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val leftIconView: EosUiIcon?
    val avatarView: EosUiAvatar?
    val rightIconView: EosUiIcon?
    private val headline: TextView
    private val subtitle: TextView
    private val description: TextView
    private val label: TextView?
    private val checkBox: CheckBox?
    private val numberStepper: EosUiNumberStepper?

    init {
        orientation = HORIZONTAL
        foreground = ContextCompat.getDrawable(context, R.drawable.eos_ui_list_item_ripple_drawable)
        // The lookups below need the inflated layout, which holds every part before keep() trims
        // it.
        inflate(context, R.layout.eos_ui_list_item, this)
        headline = findViewById(R.id.eos_ui_list_item_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_subtitle)
        description = findViewById(R.id.eos_ui_list_item_description)
        // The avatar style swaps the left icon for the avatar and also keeps the check box. With
        // the default defStyleAttr 0, only the left icon and the three texts remain.
        val avatar = defStyleAttr == R.attr.eosUiListItemAvatarSelectionStyle
        leftIconView = keep(R.id.eos_ui_list_item_left_icon, !avatar)
        avatarView = keep(R.id.eos_ui_list_item_avatar, avatar)
        label = keep(R.id.eos_ui_list_item_label, defStyleAttr == R.attr.eosUiListItemIconLabelStyle)
        rightIconView = keep(R.id.eos_ui_list_item_right_icon, defStyleAttr == R.attr.eosUiListItemIconImageStyle)
        checkBox = keep(
            R.id.eos_ui_list_item_checkbox,
            avatar || defStyleAttr == R.attr.eosUiListItemIconToggleStyle ||
                defStyleAttr == R.attr.eosUiListItemIconSelectionStyle
        )
        numberStepper = keep(R.id.eos_ui_list_item_stepper, defStyleAttr == R.attr.eosUiListItemIconStepperStyle)
        // A kept right icon still starts hidden until a caller changes its visibility.
        rightIconView?.visibility = View.GONE
    }

    /**
     * Returns the view when it is wanted. Otherwise it detaches the view from this layout and
     * returns null, which is what leaves the optional fields null.
     */
    private fun <T : View> keep(id: Int, wanted: Boolean): T? {
        val view = findViewById<T>(id)
        if (wanted) return view
        removeView(view)
        return null
    }

    fun setHeadlineText(text: CharSequence?) {
        headline.text = text
    }

    fun setSubtitleText(text: CharSequence?) {
        setOptionalText(subtitle, text)
    }

    fun setDescription(text: CharSequence?) {
        setOptionalText(description, text)
    }

    fun setLabel(text: CharSequence?) {
        // With any style but the label style, label is null and this call has no effect.
        label?.let { setOptionalText(it, text) }
    }

    /** A text appearance for the headline; 0 keeps the default. */
    fun setHeadlineStyle(textAppearance: Int) {
        if (textAppearance != 0) headline.setTextAppearance(textAppearance)
    }

    fun setHasBorder(bordered: Boolean) {
        updateListItemBorder(bordered)
    }

    fun setChecked(checked: Boolean) {
        checkBox?.isChecked = checked
    }

    /**
     * False whenever the style removed the check box.
     */
    fun isChecked(): Boolean = checkBox?.isChecked ?: false

    fun setNumberStepperListener(listener: EosUiNumberStepper.NumberStepperListener) {
        numberStepper?.setNumberStepperListener(listener)
    }

    private fun setOptionalText(view: TextView, text: CharSequence?) {
        view.text = text
        // Null and empty text both give GONE, so an unset subtitle or description takes no space
        // in the row.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The headline and subtitle as properties too (SeasonTicketAdapter sets them so); the setters above stay for Java. */
    var headlineText: CharSequence?
        get() = headline.text
        /**
         * As a plain property setter, this would compile to setHeadlineText(CharSequence) and
         * clash on the JVM with the function above; the JvmName avoids that, and the same holds
         * for the subtitle.
         */
        @JvmName("assignHeadlineText") set(value) = setHeadlineText(value)

    var subtitleText: CharSequence?
        get() = subtitle.text
        @JvmName("assignSubtitleText") set(value) = setSubtitleText(value)

    /**
     * Reads and writes the subtitle's maximum line count directly; setOptionalText never changes
     * it.
     */
    var subtitleMaxLines: Int
        get() = subtitle.maxLines
        set(value) {
            subtitle.maxLines = value
        }
}
