/*
 * Bottom sheet that shows a location's name and an optional date and time, with buttons to clear
 * the time, close the sheet and share. The init block inflates the layout, rounds any initial time
 * up to a half hour and wires the listeners. updateTime is where the dialog sets selectedTime and
 * keeps the time text and the delete button in step with it.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.material.BottomSheetUtils

class ShareLocationDialog(
    val activity: ComponentActivity,
    val location: Location,
    initialTime: MyCalendar?,
) :
    BottomSheetDialog(activity, R.style.HaConTheme_BottomSheet) {
    var selectedTime: MyCalendar? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.haf_share_location_dialog, null)
        val locationName = view.findViewById<TextView?>(R.id.location_name)
        locationName?.text = location.getName()
        val inputTime = view.findViewById<TextView?>(R.id.input_time)
        val buttonDelete = view.findViewById<View?>(R.id.button_delete)
        var newInitialTime: MyCalendar? = null
        if (initialTime != null) {
            // Round up to the next half hour
            val interval = 30
            // The time is first cut to whole minutes, dropping seconds, then rounded up to a
            // multiple of 30. For example, 45 minutes gives (44/30+1)*30 = 60, while an exact 60
            // stays 60 because of the minus one.
            val roundedTime =
                interval * ((initialTime.timeInMillis / 60000 - 1) / interval + 1) * 60000
            newInitialTime = MyCalendar().setTimeInMillis(roundedTime.toLong())
        }
        updateTime(newInitialTime, inputTime, buttonDelete)
        inputTime?.setOnClickListener(TimeTextClickListener(this, inputTime, buttonDelete))
        buttonDelete?.setOnClickListener { v: View? ->
            updateTime(
                null, inputTime, buttonDelete
            )
        }
        view.findViewById<View?>(R.id.button_close)?.setOnClickListener(ClickHandler(this, 3)
        )
        view.findViewById<View?>(R.id.button_share)?.setOnClickListener(ClickDispatcher(this, 2))
        BottomSheetUtils.setContentViewAndAdjustHeight(this, view)
    }

    /**
     * A null time blanks the text and hides the delete button. A non-null time is shown as date
     * and time through haf_datetime_format. Either view may be null, and a null view is skipped.
     */
    fun updateTime(time: MyCalendar?, inputTime: TextView?, buttonDelete: View?) {
        selectedTime = time
        if (inputTime != null) {
            inputTime.text = if (time == null) "" else inputTime.context.getString(
                R.string.haf_datetime_format,
                StringUtils.getNiceDate(inputTime.context, time),
                StringUtils.getNiceTime(
                    inputTime.context,
                    time
                )
            )
        }
        if (buttonDelete != null) {
            ViewUtils.setVisible(buttonDelete, time != null)
        }
    }
}
