/*
 * Fills a tariff info box view from its definition: the title, a price with prefix and suffix, and
 * a button labelled from an external link or from fare sets. It also sets the visibility of the
 * icon, info text and close button, and binds the footer and details lists. An accessibility
 * description is built up in one builder as the title, price and button text are set, and is
 * assigned to the view at the end.
 */
package app.core

import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxView
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils

class TariffInfoBoxUpdater(val view: TariffInfoBoxView, val definition: TariffInfoBoxDefinition) {
    suspend fun update() {
        // title
        view.titleView.value?.setTariffInfoBox(definition, "TariffOverviewBoxInfo")
        // Without a title view, an empty builder is used, so the description holds only the price
        // and button text.
        val allDesc = view.titleView.value?.contentDescriptionBuilder ?: StringBuilder()

        // subtitle
        val hasPrice = definition.price?.isNotEmpty() == true
        view.subtitleView.apply {
            if (hasPrice) {
                value?.text = definition.price
                ViewUtils.setTextAndVisibility(view.priceView.value, definition.pricePrefix)
                ViewUtils.setText(view.validityView.value, definition.priceSuffix)
                ViewUtils.setVisible(view.validityView.value, !view.validityView.value?.text.isNullOrEmpty(), View.INVISIBLE)
                allDesc.append(" ")
                allDesc.append(definition.getFullPriceText())
            }
            ViewUtils.setVisible(value, hasPrice)
        }

        // FareSets/button
        val hasBookingInfo = definition.externalLink?.isAvailable(view.context) == true
        val allTariffs = definition.fareSets?.takeIf { it.isNotEmpty() }
        val hasFareSets = allTariffs != null

        var buttonText: String? = null

        // An available external link wins over fare sets; its own text, or else a default string,
        // becomes the button label.
        if (hasBookingInfo) {
            buttonText = definition.externalLink.let {
                it?.text ?: view.context.getString(R.string.haf_tariff_info_buy_default)
            }
        } else if (hasFareSets) {
            buttonText = view.context.resources.getString(R.string.haf_tariff_info_ticket_text)
            // Null sets or fare lists count as zero; sets with 2 and 1 fares give 3, which shows
            // the close button.
            val size = allTariffs?.sumOf { it?.fares?.size ?: 0 } ?: 0
            ViewUtils.setVisible(view.closeButton.value, size > 1)
        }

        //button
        ViewUtils.setText(view.button, buttonText)
        ViewUtils.setVisible(view.button, hasBookingInfo || hasFareSets)
        // With no link, fare sets or price, the icon and button are hidden, and the info text
        // visibility is left as it was.
        if (!hasBookingInfo && !hasFareSets && !hasPrice) {
            ViewUtils.setVisible(view.iconView.value, false)
            ViewUtils.setVisible(view.button, false)
        } else {
            ViewUtils.setVisible(view.infoTextView.value, true)
        }

        // activate header and footer if present
        view.footerView.value?.let { TariffInfoBoxView.bindListView(view, it, "TariffOverviewBoxFooter", definition) }
        view.detailsView.value?.let { TariffInfoBoxView.bindListView(view, it, "TariffOverviewBoxHeader", definition) }

        //Accessibility
        if (ViewUtils.isVisible(view.button) && !buttonText.isNullOrEmpty()) {
            allDesc.append(buttonText)
            allDesc.append(TariffUtils.getContentDescEndSymbol(allDesc))
        }
        view.contentDescription = allDesc.toString()
    }
}
