/*
 * Puts a tariff's price text into views along two paths. Invoked as a function with a tariff
 * definition, it fills and shows the connection price text inside view, or hides it for null.
 * bindToCurrentLifecycle instead fills the total price view handed to the secondary constructor
 * and opens an overview on tap; with the primary constructor that view stays null, so the call
 * does nothing.
 */
package app.core

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffDefinition
import androidx.fragment.app.FragmentManager
import de.talnolor.tariff.xbook.ui.BookingControllerFactory
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.ViewUtils

internal class TariffPriceBinder(
        private val view: View,
        private val taxiBookingFragment: TaxiBookingFragment?
) : (TariffDefinition?) -> Unit {
    private var totalPriceView: TextView? = null
    private var tariff: TariffDefinition? = null
    private var controllerFactory: BookingControllerFactory? = null

    /** The taxi booking's total price in [totalPriceView]; a tap shows the overview that [controllerFactory] makes. */
    constructor(totalPriceView: TextView?, tariff: TariffDefinition, view: View, controllerFactory: BookingControllerFactory,
                fragmentManager: FragmentManager) : this(view, null) {
        this.totalPriceView = totalPriceView
        this.tariff = tariff
        this.controllerFactory = controllerFactory
    }

    /** Shows the price and its content description, and the overview on a tap, while the view lives. */
    fun bindToCurrentLifecycle() {
        val priceView = totalPriceView ?: return
        ViewUtils.setText(priceView, tariff?.priceText)
        priceView.contentDescription = view.context.getString(R.string.haf_xbook_taxi_descr_price, tariff?.priceText)
        // Each tap asks the factory for a new controller instead of keeping one.
        priceView.setOnClickListener { controllerFactory?.create()?.showOverview() }
    }

    override fun invoke(tariffDefinition: TariffDefinition?) {
        // A null tariff hides the price view and leaves its old text in place.
        ViewUtils.setVisible(view.findViewById<View>(R.id.text_connection_price), tariffDefinition != null)

        if (tariffDefinition != null) {
            ViewUtils.setText(view.findViewById<View>(R.id.text_connection_price) as TextView, tariffDefinition.priceText)
            view.findViewById<TextView>(R.id.text_connection_price)?.contentDescription = view.context.getString(R.string.haf_xbook_taxi_descr_price, tariffDefinition.priceText)
        }
    }
}
