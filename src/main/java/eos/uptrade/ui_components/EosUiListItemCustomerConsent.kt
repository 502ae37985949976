/*
 * Builds a consent row with text whose links respond to taps and are tinted with the primary
 * color, an optional switch, and an error line that shows only when it has text. Whether the
 * switch is visible is what decides whether the row has a switch, and SwitchView returns the
 * switch only then. As a result, enabling the row reaches the switch only while it is shown.
 * Disabling the row dims all of it through its own alpha.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import eos.uptrade.ui_components.utility.getColorStateListFromAttr
import eos.uptrade.ui_components.utility.getFraction

class EosUiListItemCustomerConsent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val consentTextView : TextView
    private val consentSwitch : EosUiSwitch
    private var switchView: EosUiSwitch? = null
    private val error : TextView

    val SwitchView : EosUiSwitch?
        get() = if (hasSwitch) consentSwitch else null

    var text: CharSequence?
        get() = consentTextView.text
        set(value) {consentTextView.text = value}

    var errorMessage : CharSequence?
        get() = error.text
        set(value) {
            error.text = value
            error.isVisible = !value.isNullOrBlank()
        }

    var hasSwitch : Boolean
        get() = consentSwitch.isVisible
        set(value) {consentSwitch.isVisible = value; consentSwitch.isEnabled = isEnabled}


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A hidden switch is skipped here, and the hasSwitch setter syncs its enabled state once
        // it is shown.
        SwitchView?.isEnabled = enabled
        alpha = context.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled
            else R.fraction.eos_ui_alpha_disabled
        )
    }

    init {
        inflate(context,  R.layout.eos_ui_list_item_customer_consent, this)
        consentTextView = findViewById(R.id.eos_ui_list_item_customer_consent_text)
        consentSwitch = findViewById(R.id.eos_ui_list_item_customer_consent_switch)
        // Lets link spans in the consent text respond to taps instead of being plain styled text.
        consentTextView.movementMethod = LinkMovementMethod.getInstance()
        consentTextView.setLinkTextColor(context.getColorStateListFromAttr(R.attr.eosUiColorPrimary))
        error = findViewById(R.id.eos_ui_list_item_customer_consent_error)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiListItemCustomerConsent,
            defStyleAttr,
            0
        )
        // Defaults to false, which hides the switch unless the attribute asks for it.
        hasSwitch = typedArray.getBoolean(R.styleable.EosUiListItemCustomerConsent_eosUiListItemCustomerConsentHasSwitch, false)

        typedArray.recycle()

    }
}
