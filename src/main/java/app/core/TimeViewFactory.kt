package app.core

import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView
import android.widget.TextView

/** Missing class, written from its caller: looks up one child of a [ConnectionTravelInfoView]; null when its layout lacks it. */
class TimeViewFactory(private val view: ConnectionTravelInfoView) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_connection_co2)
    }
}
