/*
 * Mutable holder for the request date, shared by the taxi form and the search.
 */
package de.talnolor.tariff.xbook.ui

import de.talnolor.data.MyCalendar

import app.core.ConnectionOptionsHolder

class DateTimeHolder : ConnectionOptionsHolder {
    override var date: MyCalendar? = null
}
