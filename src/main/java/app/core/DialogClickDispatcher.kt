package app.core

import android.content.DialogInterface
import de.talnolor.data.MyCalendar

/**
 * Missing class, written from its callers: the button listener of a dialog, [action] saying whose
 * (1: the OK button of a [DateTimePickerDialog], which reports the picked day and time).
 */
class DialogClickDispatcher(private val target: Any, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action == 1) {
            val picker = target as DateTimePickerDialog
            val timePicker = picker.timePicker
            if (timePicker != null) {
                picker.calendar = MyCalendar(picker.calendar).set(MyCalendar.HOUR_OF_DAY, timePicker.hour).set(MyCalendar.MINUTE, timePicker.minute)
            }
            picker.resultCallback.onDateTimeSet(picker.calendar, picker.departureSelected)
        }
    }
}
