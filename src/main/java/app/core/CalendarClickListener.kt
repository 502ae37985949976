/*
 * On click, opens a DateTimePickerDialog seeded with the requested calendar, or a new MyCalendar
 * if none is set, passing isDeparture and a CalendarPickedListener for the chosen time.
 */
package app.core

import android.view.View
import de.talnolor.data.MyCalendar

class CalendarClickListener(val screen: KidsAppOverviewScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        val requestParams = screen.getViewModel().requestParams
        val calendar = requestParams.value.calendar ?: MyCalendar()
        val maxCalendar = requestParams.value.isDeparture
        DateTimePickerDialog(screen.requireActivity(), CalendarPickedListener(screen), calendar, maxCalendar).show()
    }
}
