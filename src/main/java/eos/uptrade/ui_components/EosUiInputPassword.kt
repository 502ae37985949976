package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import eos.uptrade.ui_components.utility.getColorStateListFromAttr

/**
 * A component that extends the functionality of the EosUiTextInput, but adds functionality with
 * the password strength of the input.
 */

class EosUiInputPassword @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiTextInputPasswordStyle
) : EosUiTextInput(context, attrs, defStyleAttr) {

    /**
     * Values are used directly as the progress of the stepped bar.
     */
    @IntDef(ZERO, WEAK, MEDIUM, STRONG, EXTRASTRONG)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiInputPasswordStrength

    companion object {
        const val ZERO = 0
        const val WEAK = 1
        const val MEDIUM = 2
        const val STRONG = 3
        const val EXTRASTRONG = 4
    }

    private val passwordRequirementsTextView: EosUiText
    val passwordStrengthProgressBar: EosUiProgressbarStepped

    /**
     * Gets the current visibility of the passwordStrengthProgressBar
     *
     *
     * Sets the visibility of the passwordStrengthProgressBar
     */
    var passwordStrengthVisibility: Boolean
        get() = passwordStrengthProgressBar.visibility == VISIBLE
        set(visibility) {
            // GONE rather than INVISIBLE, so a hidden bar takes no space.
            passwordStrengthProgressBar.visibility = if (visibility) VISIBLE else GONE
        }

    /**
     * Gets the icon used for the password toggle, when the password is being shown.
     *
     * NOTE: the default value passed will be overridden on init if there is an eosUiPasswordIcon passed in the xml
     *
     * Set the icon used for the password toggle, when the password is being shown.
     *
     * @param iconPassword the drawable that will be seen when the password is visible
     */
    var iconPassword: Drawable?
        get() = normalEndIcon
        set(iconPassword) {
            normalEndIcon = iconPassword
        }

    init {
        // Resource 0 means no error icon, which fits getShouldUseErrorIcon returning false.
        setErrorIconDrawable(0)

        // The superclass initialisation has already run at this point, so views in the inflated
        // layout can be looked up.
        passwordStrengthProgressBar =
            findViewById(R.id.eos_ui_password_strength_bar)

        passwordRequirementsTextView =
            findViewById(R.id.eos_ui_password_strength_indicator_text)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiInputPassword,
            defStyleAttr,
            0
        )

        // Falls back to the toggle selector when eosUiPasswordIcon is not set.
        iconPassword = ContextCompat.getDrawable(
            context,
            attributes.getResourceId(
                R.styleable.EosUiInputPassword_eosUiPasswordIcon,
                R.drawable.eos_ui_password_toggle_selector
            )
        )

        // The strength bar stays hidden unless the attribute enables it.
        passwordStrengthVisibility = attributes.getBoolean(
            R.styleable.EosUiInputPassword_eosUiPasswordStrengthVisibility,
            false
        )

        attributes.recycle()
    }

    /**
     * Must stay a constant: an override like this may run while the superclass is still being
     * built, before this class's properties exist.
     */
    override val layoutResource: Int get() {
        return R.layout.eos_ui_input_field_password
    }

    // Get the type of the endIconMode
    override val normalEndIconMode: Int get() {
        return TextInputLayout.END_ICON_PASSWORD_TOGGLE
    }

    // Whether the error icon is used at the end icon spot when there is an error
    override val shouldUseErrorIcon: Boolean get() {
        return false
    }

    /**
     * Gets the text that represents the requirements of the password entered in the EosUiInputPassword field.
     *
     *
     * Sets the text that represents the requirements of the password entered in the EosUiInputPassword field.
     *
     * @param passwordRequirementsText the text that represents the requirements of the password entered
     */
    var passwordRequirementsText: CharSequence?
        get() = passwordRequirementsTextView.text
        set(passwordRequirementsText) {
            passwordRequirementsTextView.text = passwordRequirementsText
            // Null or empty text hides the view, so no blank gap remains.
            passwordRequirementsTextView.visibility =
                if (passwordRequirementsText.isNullOrEmpty()) GONE else VISIBLE
        }

    /**
     * Gets the strength of the password. See EosUiInputPasswordStrength
     *
     *
     * Sets the strength of the password. See EosUiInputPasswordStrength
     */
    @EosUiInputPasswordStrength
    var passwordStrength = 0
        set(@EosUiInputPasswordStrength passwordStrength) {
            field = passwordStrength
            // ZERO and unknown values keep whatever colour the bar had before. The progress is
            // still updated.
            when (passwordStrength) {
                WEAK -> passwordStrengthProgressBar.setProgressColorStateList(
                    context.getColorStateListFromAttr(R.attr.eosUiColorError)
                )
                MEDIUM, STRONG -> passwordStrengthProgressBar.setProgressColorStateList(
                    context.getColorStateListFromAttr(R.attr.eosUiColorWarning)
                )
                EXTRASTRONG -> passwordStrengthProgressBar.setProgressColorStateList(
                    context.getColorStateListFromAttr(R.attr.eosUiColorSuccess)
                )
            }
            // The raw strength becomes the progress; for example, STRONG sets progress 3 in the
            // warning colour.
            passwordStrengthProgressBar.progress = passwordStrength
        }
}
