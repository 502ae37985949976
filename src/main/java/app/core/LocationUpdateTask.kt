package app.core

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/** Shows the taxi booking's new start location in its start input. */
class LocationUpdateTask(private val screen: TaxiBookingFragment, private val location: Location) : Runnable {
    override fun run() {
        screen.view?.findViewById<TextView>(R.id.text_input_start)?.text = location.name
    }
}
