package app.core

import android.view.View
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView

/** Missing class, written from its callers: a tap on a simple tariff entry (the whole entry) opens the entry's tariff link. */
class ExternalLinkClickListener(
    private val listener: TariffEntryView.TariffClickListener,
    private val externalLink: ExternalLink,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onTariffClick(externalLink, "tariff-selected")
    }
}
