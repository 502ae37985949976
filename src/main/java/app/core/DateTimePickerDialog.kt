/*
 * Lets the user pick a date, a time and departure or arrival, and reports the choice to
 * resultCallback. The working value is the calendar field: page changes and the nested calendar
 * picker replace it, taking hour and minute from the time picker, and updateViews pushes it back
 * into the widgets. minTimeOffset, maxTimeOffset and the visibility flags are read during show, so
 * they must be set before it.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.MyCalendar
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ViewUtils

class DateTimePickerDialog(
    val context: Context,
    val resultCallback: DateTimeListener,
    calendar: MyCalendar?,
    departureSelected: Boolean,
) {
    var dialog: AlertDialog? = null
    var departureButton: RadioButton? = null
    var arrivalButton: RadioButton? = null
    var timePicker: TimePicker? = null
    /**
     * Seeds the radio buttons, is updated by DepartureToggleListener and is passed with every
     * reported result.
     */
    var departureSelected = departureSelected
    /**
     * Both offsets start at -1; show hides the preset buttons when minTimeOffset is positive and
     * hands both offsets to the date adapter and the nested calendar picker.
     */
    var minTimeOffset = -1
    var maxTimeOffset = -1
    var calendar = MyCalendar(calendar ?: MyCalendar())
    var departureVisible: Boolean = true
    var arrivalVisible: Boolean = true
    var datePager: ViewPager2? = null
    /**
     * Assigned only in show; updateViews reads it only once datePager is set, which happens just
     * before.
     */
    lateinit var adapter: DatePagerAdapter
    var earlierButton: View? = null
    var laterButton: View? = null
    var presetsLayout: View? = null
    val dayClickListener = DayClickListener()
    val applyListener = DepartureToggleListener()
    val pageChangeHelper = PageCallbackHolder()

    fun show() {
        Webbug.trackEvent("datetimepicker-opened")
        val alertDialogBuilder = AlertDialog.Builder(context)
        val viewRoot = LayoutInflater.from(context)
        val titleView = viewRoot.inflate(R.layout.haf_combined_datetimepicker_dialog, null) as ViewGroup
        this.timePicker = titleView.findViewById(R.id.picker_time) as TimePicker
        val timePicker = this.timePicker as TimePicker
        val config = MainConfig.instance
        timePicker.setIs24HourView(config.use24HourFormat())

        departureButton = titleView.findViewById(R.id.radio_departure)
        departureButton!!.setChecked(departureSelected)
        arrivalButton = titleView.findViewById(R.id.radio_arrival)
        arrivalButton!!.setChecked(departureSelected.not())
        departureButton!!.setOnClickListener(applyListener)
        arrivalButton!!.setOnClickListener(applyListener)

        // Each of the three optional preset buttons takes its label and minute offset from the
        // same index of two parallel resource arrays; the default minTimeOffset of -1 shows them,
        // a positive one hides them.
        var button = titleView.findViewById<Button>(R.id.button_datetime_forward_1)
        if (button != null) {
            val visible = minTimeOffset <= 0
            ViewUtils.setVisible(button, visible)
            val names = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            button.text = names[0]
            val values = context.resources.getIntArray(R.array.haf_values_datetime_forward)
            button.setOnClickListener(ForwardListener(values[0]))
        }

        button = titleView.findViewById<Button>(R.id.button_datetime_forward_2)
        if (button != null) {
            val visible = minTimeOffset <= 0
            ViewUtils.setVisible(button, visible)
            val names = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            button.text = names[1]
            val values = context.resources.getIntArray(R.array.haf_values_datetime_forward)
            button.setOnClickListener(ForwardListener(values[1]))
        }

        button = titleView.findViewById<Button>(R.id.button_datetime_forward_3)
        if (button != null) {
            val visible = minTimeOffset <= 0
            ViewUtils.setVisible(button, visible)
            val names = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            button.text = names[2]
            val values = context.resources.getIntArray(R.array.haf_values_datetime_forward)
            button.setOnClickListener(ForwardListener(values[2]))
        }

        datePager = titleView.findViewById<ViewPager2>(R.id.pager_date)
        datePager!!.registerOnPageChangeCallback(PageSelectedCallback())
        adapter = DatePagerAdapter(
            context,
            calendar,
            MyCalendar(),
            dayClickListener,
            minTimeOffset,
            maxTimeOffset,
        )
        datePager!!.setAdapter(adapter)
        // Move the shared page callback over to the current pager
        val pager = datePager
        val helper = pageChangeHelper
        // The callback is unregistered and re-registered only when the holder points at a
        // different pager, so it is never attached twice to the same pager.
        if (helper.pager != pager) {
            helper.pager?.unregisterOnPageChangeCallback(helper.callback)
            helper.pager = pager
            pager?.registerOnPageChangeCallback(helper.callback)
        }
        earlierButton = titleView.findViewById(R.id.button_earlier)
        earlierButton!!.setOnClickListener(EarlierListener())
        laterButton = titleView.findViewById(R.id.button_later)
        laterButton!!.setOnClickListener(LaterListener())
        presetsLayout = titleView.findViewById(R.id.layout_datetime_presets)
        updateViews()
        val alertDialog = alertDialogBuilder.setView(titleView).setPositiveButton(
            R.string.haf_ok,
            DialogClickDispatcher(this, 1),
        ).setNegativeButton(R.string.haf_cancel, NegativeButtonListener()).create()
        updateViews()
        // Stored before showing because ForwardListener reports nothing while dialog is null.
        dialog = alertDialog
        alertDialog.show()
    }

    fun updateViews() {
        val timePicker = timePicker
        if (timePicker != null) {
            timePicker.setMinute(calendar[MyCalendar.MINUTE])
            timePicker.setHour(calendar[MyCalendar.HOUR_OF_DAY])
        }

        val datePager = datePager
        // The pager moves only when its current page is a different day from the calendar, so the
        // page callback's own call back into this method stops once the days match.
        if (datePager != null && adapter.dateAt(datePager.getCurrentItem()).getDaysInt() != calendar.getDaysInt()) {
            var position = adapter.positionOf(calendar)
            // When the calendar's day lies outside the adapter's pages, the adapter is given it as
            // selectedDate and refreshed before the position is looked up again.
            if (position < 0 || position >= adapter.itemCount) {
                val pagerAdapter = adapter
                val currentCalendar = calendar
                pagerAdapter.selectedDate = MyCalendar(currentCalendar)
                pagerAdapter.notifyDataSetChanged()
                position = adapter.positionOf(calendar)
            }

            // Jumps without animation; the resulting onPageSelected rebuilds calendar from that
            // page.
            datePager.setCurrentItem(position, false)
        }

        ViewUtils.setVisible(departureButton, departureVisible)
        ViewUtils.setVisible(arrivalButton, arrivalVisible)
    }

    inner class PageSelectedCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Takes the page's date with the picker's current hour and minute as the new calendar,
         * then enables the arrows by bounds: with 10 pages, index 0 disables earlier and index 9
         * disables later.
         */
        override fun onPageSelected(index: Int) {
            super.onPageSelected(index)
            calendar =
                adapter.dateAt(index).set(MyCalendar.HOUR_OF_DAY, timePicker!!.getHour()).set(MyCalendar.MINUTE, timePicker!!.getMinute())
            earlierButton!!.setEnabled(index > 0)
            laterButton!!.setEnabled(index < adapter.itemCount - 1)
            updateViews()
        }
    }

    /**
     * Steps the pager one page back with animation, doing nothing on the first page; the page
     * callback then updates the calendar.
     */
    inner class EarlierListener : View.OnClickListener {
        override fun onClick(view: View) {
            val currentItem = datePager!!.currentItem
            if (currentItem > 0) {
                datePager!!.setCurrentItem(currentItem - 1, true)
            }
        }
    }

    inner class LaterListener : View.OnClickListener {
        override fun onClick(view: View) {
            val currentItem = datePager!!.currentItem
            if (currentItem < adapter.itemCount - 1) {
                datePager!!.setCurrentItem(currentItem + 1, true)
            }
        }
    }

    /**
     * Both radio buttons share this listener, which reads only the departure button's checked
     * state.
     */
    inner class DepartureToggleListener : View.OnClickListener {
        override fun onClick(view: View) {
            departureSelected = departureButton!!.isChecked
        }
    }

    /**
     * Reports a time relative to now without OK: the minute field of a fresh MyCalendar is raised
     * by offsetMinutes, e.g. 30 at 10:20 sets the minute to 50.
     */
    inner class ForwardListener(private val offsetMinutes: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            val alertDialog = dialog
            // dismiss returns Unit, so the elvis returns only when dialog is null, that is before
            // show.
            alertDialog?.dismiss() ?: return

            val cal = MyCalendar()
            val minutes = cal[MyCalendar.MINUTE]
            cal[MyCalendar.MINUTE] = minutes + offsetMinutes
            calendar = cal
            val newCalendar = calendar
            val callback = resultCallback
            // An offset of 0 reports null instead of a calendar unless REQUEST_NOW_SETS_NOW_MODE
            // is set false; it defaults to true.
            if (offsetMinutes == 0 && MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                callback.onDateTimeSet(null, departureSelected)
            } else {
                callback.onDateTimeSet(newCalendar, departureSelected)
            }
        }
    }

    /**
     * Opens a CalendarPickerDialog for the clicked day at the picker's time with the same offset
     * limits; views without a tag_date are ignored.
     */
    inner class DayClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val date = view.getTag(R.id.tag_date) as MyCalendar? ?: return
            val cal = MyCalendar(date)
            val selected = cal.set(MyCalendar.HOUR_OF_DAY, timePicker!!.getHour()).set(MyCalendar.MINUTE, timePicker!!.getMinute())
            val listener = TimeSelectionListener()
            CalendarPickerDialog(context, listener, selected).apply {
                minOffset = minTimeOffset
                maxOffset = maxTimeOffset
            }.show()
        }
    }

    /**
     * Receives the nested picker's result; null changes nothing and the departure flag it receives
     * is ignored.
     */
    inner class TimeSelectionListener : DateTimeListener {
        override fun onDateTimeSet(calendar: MyCalendar?, departureSelected: Boolean) {
            if (calendar != null) {
                this@DateTimePickerDialog.calendar = calendar
                updateViews()
            }
        }
    }
}
