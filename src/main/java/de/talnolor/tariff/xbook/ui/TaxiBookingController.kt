package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.tariff.TariffDefinition

/**
 * Missing class, written from its caller ([TaxiBookingFragment]): the overview of the taxi tariff the
 * booking screen found (its name, description, details and price).
 */
class TaxiBookingController(private val context: Context, private val view: View, private val tariff: TariffDefinition) {
    fun showOverview() {
        AlertDialog.Builder(context)
            .setTitle(tariff.nameText)
            .setMessage(listOfNotNull(tariff.descriptionText, tariff.detailsText, tariff.priceText).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
