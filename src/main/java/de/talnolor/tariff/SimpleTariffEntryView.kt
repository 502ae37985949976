package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.core.ExternalLinkClickListener
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AccessibilityUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils

/**
 * A simplified View for displaying tariffs, using the haf_view_tariff_entry_simple layout
 */
open class SimpleTariffEntryView constructor(context: Context) : TariffEntryView(context, null) {

    /**
     * Called from the superclass init, so it returns a constant and reads no state of this class.
     */
    final override fun getLayoutResId(): Int {
        return R.layout.haf_view_tariff_entry_simple
    }

    final override fun fillButtonDescription(contentDescr: StringBuilder) {
        // Throws when no definition is set; the superclass calls this only while filling a
        // non-null definition.
        val tariffDefinition = tariffDefinition!!
        val buyButton = buyButton

        // we have a meaningful button text, display this button
        if (!tariffDefinition.isUsingDefaultButtonText) {
            super.fillButtonDescription(contentDescr)

            // A custom button text with no available ticket leaves the button disabled.
            if (buyButton != null && !ticketAvailable) {
                buyButton.isEnabled = false
            }
        } else {
            // no meaningful button text, fill button with the price instead or hide it
            if (!tariffDefinition.priceText.isNullOrEmpty() && ticketAvailable) {
                val showPrice = !TextUtils.isEmpty(tariffDefinition.priceText)
                ViewUtils.setTextAndVisible(
                    buyButton,
                    tariffDefinition.priceText,
                    showPrice
                )

                if (showPrice) {
                    contentDescr.append(tariffDefinition.priceText)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
            } else {
                // With no price or no available ticket, the button is hidden and the whole entry
                // stops taking clicks.
                ViewUtils.setVisible(buyButton, false)
                isClickable = false
            }
        }
    }

    final override fun appendPriceDescription(contentDescr: StringBuilder) {
        // with the default button text and an available ticket the price is shown on the buy button, so the price views are hidden
        if (tariffDefinition?.isUsingDefaultButtonText == false || !ticketAvailable) {
            // Covers exactly the cases where fillButtonDescription does not put the price on the
            // button, so the price is spoken at most once.
            super.appendPriceDescription(contentDescr)
        } else {
            ViewUtils.setVisible(priceView, false)
            ViewUtils.setVisible(pricePrefixView, false)
            ViewUtils.setVisible(priceSuffixView, false)
        }
    }

    override fun setTariffClickListener(clickListener: TariffClickListener) {
        val externalLink = tariffDefinition?.externalLink

        // simplify click listener, set on the whole entry
        if (tariffDefinition != null) {
            // With a definition but no external link, the click state is left as it was.
            if (externalLink != null) {
                setOnClickListener(ExternalLinkClickListener(clickListener, externalLink))
            }
        } else {
            isClickable = false
        }
    }

    override fun setTariffDefinition(value: TariffDefinition?, flag: Boolean) {
        super.setTariffDefinition(value, flag)

        //enable click on whole entry in TalkBack mode
        if (ticketAvailable && AccessibilityUtils.isScreenReaderEnabled(context)) {
            isClickable = true
        }

        //optional additional icon on the button, enabled by configuration
        val buyButton = buyButton
        // Also requires the button and an available ticket; the configuration flag counts as false
        // when unset.
        if (buyButton != null &&
            ticketAvailable &&
            MainConfig.instance.getBoolean("SIMPLE_TARIFF_LAYOUT_WITH_ICON", false)
        ) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.haf_ic_cart)
            // The cart drawable goes in the right slot, after the text.
            buyButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
            buyButton.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.haf_medium)
        }
    }

}
