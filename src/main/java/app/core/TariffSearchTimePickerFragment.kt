package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TimePicker
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.MyCalendar
import de.talnolor.utils.setVisible
import java.util.Calendar

/**
 * The tariff search's date and time screen: picks a day (when [ARG_SHOW_DATE]) and a time (when
 * [ARG_SHOW_TIME]); the picked time, passed through the manipulator (the search filter's date
 * limits), goes back under [REQUEST_KEY].
 */
class TariffSearchTimePickerFragment : ScreenFragment() {
    private var manipulator: ((MyCalendar, Int) -> MyCalendar)? = null

    /** Adjusts a picked time by a step of days, e.g. to keep it within the filter's date limits. */
    fun setManipulator(manipulator: (time: MyCalendar, step: Int) -> MyCalendar) {
        this.manipulator = manipulator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_tariffsearch_timepicker, container, false)
        val args = requireArguments()
        val datePicker = view.findViewById<DatePicker>(R.id.picker_date)
        val timePicker = view.findViewById<TimePicker>(R.id.picker_time)
        datePicker.setVisible(args.getBoolean(ARG_SHOW_DATE))
        timePicker.setVisible(args.getBoolean(ARG_SHOW_TIME))
        // The initial time is today plus the given day offset, moved into the allowed range.
        val initial = pick(MyCalendar(), args.getInt(ARG_DAY_OFFSET))
        val calendar = Calendar.getInstance().apply { timeInMillis = initial.getTimeInMillis() }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
        view.findViewById<Button>(R.id.button_apply).setOnClickListener {
            calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
            val picked = pick(MyCalendar(calendar.timeInMillis), 0)
            FragmentResultManager.deliverResult(REQUEST_KEY, Bundle().apply { putLong(RESULT_TIME, picked.getTimeInMillis()) })
            findNavigation(this).goBack()
        }
        return view
    }

    private fun pick(time: MyCalendar, step: Int): MyCalendar = manipulator?.invoke(time, step) ?: MyCalendar(time).addDays(step)

    companion object {
        const val REQUEST_KEY = "tariffSearchTime"
        const val RESULT_TIME = "TariffSearchTime.Time"
        private const val ARG_SHOW_TIME = "TariffSearchTimePicker.ShowTime"
        private const val ARG_SHOW_DATE = "TariffSearchTimePicker.ShowDate"
        private const val ARG_DAY_OFFSET = "TariffSearchTimePicker.DayOffset"

        /** A tariff is asked for a departure time without presets: [departure] and [preset] change nothing here. */
        fun newInstance(showTime: Boolean, showDate: Boolean, departure: Boolean, dayOffset: Int, preset: Int) =
            TariffSearchTimePickerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_TIME, showTime)
                    putBoolean(ARG_SHOW_DATE, showDate)
                    putInt(ARG_DAY_OFFSET, dayOffset)
                }
            }
    }
}
