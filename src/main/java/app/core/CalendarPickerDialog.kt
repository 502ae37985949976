package app.core

import android.app.DatePickerDialog
import android.content.Context
import de.talnolor.data.MyCalendar

/**
 * Missing class, written from its callers: a calendar to pick a day. The picked day keeps the time
 * of [calendar] and goes to [listener] (as a departure time); a cancelled dialog reports nothing.
 * [minOffset]/[maxOffset] bound the days offered, in days from today (-1: no bound).
 */
class CalendarPickerDialog(
    private val context: Context,
    private val listener: DateTimeListener,
    private val calendar: MyCalendar,
) {
    var minOffset = -1
    var maxOffset = -1

    fun show() {
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day ->
                val picked = MyCalendar(calendar)
                    .set(MyCalendar.DAY_OF_MONTH, 1)
                    .set(MyCalendar.YEAR, year)
                    .set(MyCalendar.MONTH, month + 1)
                    .set(MyCalendar.DAY_OF_MONTH, day)
                listener.onDateTimeSet(picked, true)
            },
            calendar[MyCalendar.YEAR], calendar[MyCalendar.MONTH] - 1, calendar[MyCalendar.DAY_OF_MONTH],
        )
        if (minOffset > -1) dialog.datePicker.minDate = MyCalendar().addDays(-minOffset).getTimeInMillis()
        if (maxOffset > -1) dialog.datePicker.maxDate = MyCalendar().addDays(maxOffset).getTimeInMillis()
        dialog.show()
    }
}

/** The calendar dialog of the date pickers (the same dialog). */
typealias CalendarDialog = CalendarPickerDialog
