/*
 * Pages through days, one page per position. A page's date is its position's offset in days from
 * an anchor date. The anchor is selectedDate when both range bounds are -1, otherwise initialDate.
 * dateAt and positionOf convert between the two directions, and binding shows each date as text.
 * Binding also tags the page's view with its date.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType

class DatePagerAdapter(
    private val context: Context,
    referenceDate: MyCalendar,
    private val initialDate: MyCalendar,
    private val clickListener: DateTimePickerDialog.DayClickListener,
    dateRangeStart: Int,
    dateRangeEnd: Int
) : RecyclerView.Adapter<DatePagerAdapter.DateViewHolder>() {

    var selectedDate: MyCalendar = referenceDate
    /**
     * Number of pages before the anchor. With no lower bound (-1) it is 730, so the anchor sits
     * 730 pages in.
     */
    private val selectDateOffset = if (dateRangeStart > -1) -dateRangeStart else 730
    /**
     * Number of pages after the anchor. It is 730 when the upper bound is -1.
     */
    private val dateCount = if (dateRangeEnd > -1) dateRangeEnd else 730
    private val startOffsetDays = dateRangeStart
    private val endOffsetDays = dateRangeEnd

    /**
     * With both bounds -1, the anchor is selectedDate, so assigning selectedDate shifts the date
     * of every page.
     */
    fun dateAt(position: Int): MyCalendar {
        val dl = if (startOffsetDays == -1 && endOffsetDays == -1) selectedDate else initialDate
        // Position p maps to anchor + (p - selectDateOffset) days. With offset 730, position 730
        // is the anchor and position 729 is the day before.
        return MyCalendar(dl).addDays(position - selectDateOffset)
    }

    /**
     * Reverses dateAt using the same anchor. For example, a date 3 days after the anchor with
     * offset 730 gives position 733.
     */
    fun positionOf(date: MyCalendar): Int {
        val dl = if (startOffsetDays == -1 && endOffsetDays == -1) selectedDate else initialDate
        val deltaDays = date.daysInt - dl.daysInt
        return deltaDays + selectDateOffset
    }

    override fun getItemCount(): Int {
        // Pages before the anchor, the anchor itself, and pages after. With both bounds -1 this is
        // 730 + 1 + 730 = 1461.
        return selectDateOffset + 1 + dateCount
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val cal = dateAt(position)

        (holder.itemView as TextView).apply {
            text = StringUtils.getNiceDate(context, cal)
            contentDescription = context.getString(de.talnolor.common.R.string.haf_descr_date_prefix) +
                    " " +
                    StringUtils.getNiceDate(context, cal, false, DateFormatType.DESCRIPTION)

            // Every page gets the same listener, so the date tag on the view is what identifies
            // which day was tapped.
            setTag(R.id.tag_date, cal)
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(
            LayoutInflater.from(context).inflate(
                de.talnolor.common.R.layout.haf_date_viewpager_item,
                parent,
                false
            ) as TextView
        ).apply {
            // Each page fills the pager.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    class DateViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
}
