package app.core

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.ViewUtils

internal class TariffPriceBinder(
        private val view: View,
        private val taxiBookingFragment: TaxiBookingFragment
) : (TariffDefinition?) -> Unit {
    override fun invoke(tariffDefinition: TariffDefinition?) {
        // A null tariff hides the price view. Otherwise the view is shown and filled below.
        ViewUtils.setVisible(view.findViewById<View>(R.id.text_connection_price), tariffDefinition != null)

        if (tariffDefinition != null) {
            ViewUtils.setText(view.findViewById<View>(R.id.text_connection_price) as TextView, tariffDefinition.priceText)
            // The content description wraps the price text in a full phrase for accessibility
            // services.
            view.findViewById<TextView>(R.id.text_connection_price)?.contentDescription = taxiBookingFragment.requireContext().getString(R.string.haf_xbook_taxi_descr_price, tariffDefinition.priceText)
        }
    }
}
