/*
 * On click, reads the view's current tariff definition and passes its fare info link to the
 * listener with the tariffinfo-selected tag; without either, nothing happens.
 */
package app.core

import android.view.View
import de.talnolor.tariff.TariffEntryView

class TariffFareInfoClickListener(val clickedView: TariffEntryView, val listener: TariffEntryView.TariffClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tariffDefinition = clickedView.tariffDefinition ?: return

        tariffDefinition.externalLinkFareInfo?.let {
            listener.onTariffClick(it, "tariffinfo-selected")
        }
    }


}
