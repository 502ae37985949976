package app.core

import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.TextViewWithIcons

/** Missing class, written from its caller: looks up one child of a [ConnectionTravelInfoView]; null when its layout lacks it. */
class IconsViewFactory(private val view: ConnectionTravelInfoView) : Function0<TextViewWithIcons?> {
    override fun invoke(): TextViewWithIcons? {
        return view.findViewById(R.id.text_connection_travel_infos)
    }
}
