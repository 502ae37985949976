/*
 * Routes permission results to the target as a ScreenFragment and posts a changed calendar date
 * into its view model as a TariffSearchFragment; if the target is the other type, that cast
 * throws.
 */
package app.core

import androidx.activity.result.ActivityResultCallback
import de.talnolor.data.MyCalendar

class CalendarCallback2(private val target: Any) : ActivityResultCallback<@JvmSuppressWildcards Map<String?, Boolean>>,
    CalendarPicker.OnCalendarChangedListener, CalendarSelectionListener {

    override fun onActivityResult(result: Map<String?, Boolean>) {
        (target as ScreenFragment).onPermissionsResult(result)
    }

    override fun onCalendarChanged(calendar: MyCalendar?, isToday: Boolean) {
        val fragment = (target as TariffSearchFragment)
        fragment.viewModel.date.postValue(calendar)
    }
}
