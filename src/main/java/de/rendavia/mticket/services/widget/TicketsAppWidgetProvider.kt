package de.rendavia.mticket.services.widget

import de.tickeos.mobile.android.R

/** The customer's valid tickets on the home screen (widget type 1: TicketsRemoteViewsFactory fills its list). */
class TicketsAppWidgetProvider : BaseAppWidgetProvider() {
    override val layoutId = R.layout.eos_ms_appwidget_tickets
}
