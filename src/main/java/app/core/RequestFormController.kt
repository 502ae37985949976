package app.core

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.maps.pojo.BoundingBox

/**
 * The time part of a screen's request form: keeps the chosen departure in the screen's date holder
 * and shows it; also keeps the area of the request that the screen's map preview shows.
 */
class RequestFormController private constructor(
    private val container: Fragment?,
    val isForward: Boolean,
    private val dateTimeHolder: ConnectionOptionsHolder?,
    val action: FormAction?,
) {
    var mShowFilter = false
    var mShowVia = true

    var boundingBox: BoundingBox? = null
        private set

    fun setBoundingBox(box: BoundingBox?) {
        boundingBox = box
    }

    fun setDateTime(time: MyCalendar) {
        (dateTimeHolder as? de.talnolor.tariff.xbook.ui.DateTimeHolder)?.date = time
        refresh()
    }

    /** Shows the chosen time (empty for "now"). */
    fun refresh() {
        container?.view?.findViewById<TextView>(R.id.text_input_time)?.text = dateTimeHolder?.date?.format("dd.MM.yyyy HH:mm").orEmpty()
    }

    class Builder(private val context: Context) {
        private var container: Fragment? = null
        private var isForward = true
        private var dateTimeHolder: ConnectionOptionsHolder? = null
        private var action: FormAction? = null

        fun setContainer(container: Fragment) = apply { this.container = container }

        fun setIsForward(isForward: Boolean) = apply { this.isForward = isForward }

        fun setDateTimeHolder(holder: ConnectionOptionsHolder) = apply { dateTimeHolder = holder }

        fun setAction(action: FormAction) = apply { this.action = action }

        fun build() = RequestFormController(container, isForward, dateTimeHolder, action)
    }
}
