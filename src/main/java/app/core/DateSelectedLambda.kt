package app.core

import android.content.Context
import de.talnolor.data.MyCalendar

/** A date picked in the event list loads the events of that date. */
class DateSelectedLambda(private val viewModel: EventViewModel, private val context: Context) : (MyCalendar) -> Unit {
    override fun invoke(date: MyCalendar) {
        viewModel.setDate(context, date)
    }
}
