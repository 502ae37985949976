/*
 * On each call, looks up the price-prefix TextView inside the given tariff info box view.
 */
package app.core

import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class PricePrefixFinder(
    private val view: TariffInfoBoxView
) : Function0<TextView> {
    override fun invoke(): TextView = view.findViewById(R.id.text_tariff_info_price_prefix)
}
