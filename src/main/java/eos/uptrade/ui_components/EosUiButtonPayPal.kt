/*
 * Renders a PayPal-branded button by inflating one of three layouts into this FrameLayout, chosen
 * by a styled type attribute and, for type 1, by the default locale's language. The init block
 * must inflate the layout and look up the child views before isLoading or text is used, because
 * both go straight to those lateinit views. isLoading shows or hides a progress overlay, and
 * setEnabled dims the whole view through its alpha.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StyleRes
import eos.uptrade.ui_components.utility.getFraction
import java.util.Locale

open class EosUiButtonPayPal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.EosUi_Widget_Button_PayPal_Buy,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
{
    private lateinit var buttonTextView: TextView
    private lateinit var progressBarBackground: View
    private lateinit var progressBar: ProgressBar

    /**
     * The overlay uses INVISIBLE rather than GONE, so the views keep their space in the layout and
     * the button does not resize. Until isLoading is first assigned, the progress views keep the
     * visibility the inflated layout gives them.
     */
    var isLoading = false
        set(value)
        {
            field = value
            if (field)
            {
                progressBar.visibility = View.VISIBLE
                progressBarBackground.visibility = View.VISIBLE
            }
            else
            {
                progressBar.visibility = View.INVISIBLE
                progressBarBackground.visibility = View.INVISIBLE
            }
        }

    var text: CharSequence?
        get() = buttonTextView.text
        set(value)
        {
            buttonTextView.text = value
        }

    init
    {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.EosUiButtonPayPal, defStyleAttr, defStyleRes)
        // Type 1 picks the proceed layout, with the logo on the right when the language is German
        // and on the left otherwise. A value of 0, a missing attribute or any other value gives
        // the buy layout with the logo on the left.
        View.inflate(context, when (attrsArray.getInt(R.styleable.EosUiButtonPayPal_eosUiButtonPayPalType, 0))
        {
            1 -> {
                if (Locale.getDefault().language == "de")
                    R.layout.eos_ui_button_proceed_with_paypal_logo_right
                else
                    R.layout.eos_ui_button_proceed_with_paypal_logo_left
            }

            else -> R.layout.eos_ui_button_buy_with_paypal_logo_left
        }, this)
        buttonTextView = findViewById(R.id.buttonText)
        progressBar = findViewById(R.id.progressBar)
        progressBarBackground = findViewById(R.id.progressBarBG)

        text = attrsArray.getText(R.styleable.EosUiButtonPayPal_eosUiButtonPayPalText)

        attrsArray.recycle()
    }

    override fun setEnabled(enabled: Boolean)
    {
        super.setEnabled(enabled)

        // Only the alpha changes here. Its value comes from the enabled or disabled fraction
        // resource.
        this.alpha = context.getFraction(if (enabled)
            R.fraction.eos_ui_alpha_enabled
        else
            R.fraction.eos_ui_alpha_disabled)
    }
}
