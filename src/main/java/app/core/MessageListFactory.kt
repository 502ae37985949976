package app.core

import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.CustomListView

/** Missing class, written from its caller: looks up one child of a [ConnectionTravelInfoView]; null when its layout lacks it. */
class MessageListFactory(private val view: ConnectionTravelInfoView) : Function0<CustomListView?> {
    override fun invoke(): CustomListView? {
        return view.findViewById(R.id.rt_iconized_message_list)
    }
}
