package app.core

import android.view.View
import de.talnolor.ui.view.ConnectionView

/**
 * Missing class, written from its callers: a tap on a connection's tariff button opens the
 * connection's tariff link (none set: nothing happens).
 */
class TariffClickListener2(
    private val connectionView: ConnectionView,
    private val listener: OnTariffClickListener?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val link = connectionView.tariffLink ?: return
        listener?.onTariffClick(link, "tariff-selected")
    }
}
