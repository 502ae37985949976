package app.core

import android.content.Context
import de.talnolor.data.MyCalendar
import de.talnolor.tracking.Webbug

/**
 * Launches the date picker dialog and reports the picked date
 * to [onDateSelected].
 */
internal class DatePickerLauncher(
    private val context: Context,
    private val calendar: MyCalendar,
    private val onDateSelected: (date: MyCalendar) -> Unit
) : () -> Unit {
    /**
     * The tracking event fires on every call, before the dialog is built and shown.
     */
    override fun invoke() {
        CalendarCallback(onDateSelected)
            .also { Webbug.trackEvent("datepicker-opened") }
            .let { CalendarDialog(context, CalendarListener(it), calendar) }
            .show()
    }
}
