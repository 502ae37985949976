/*
 * Looks up the price suffix text view inside the info box on each call, returning null if it is
 * absent.
 */
package app.core

import de.talnolor.tariff.TariffInfoBoxView

class TariffPriceSuffixLookup(val tariffInfoView: TariffInfoBoxView) : Function0<android.widget.TextView?> {

    override fun invoke(): android.widget.TextView? {
        return tariffInfoView.findViewById(de.talnolor.android.R.id.text_tariff_info_price_suffix)
    }
}
