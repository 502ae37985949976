package app.core

import android.view.View
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView

/** Missing class, written from its callers: a tap on a tariff entry's buy button opens the entry's tariff link. */
class BuyButtonClickListener(
    private val listener: TariffEntryView.TariffClickListener,
    private val externalLink: ExternalLink,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onTariffClick(externalLink, "tariff-selected")
    }
}
