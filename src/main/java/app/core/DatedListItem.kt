/*
 * Wraps a value for a dated list with its description, text, date, highlight flag and optional
 * icon. Sorting puts highlighted items first and otherwise orders by date in reverse. A copy can
 * change only the highlight flag.
 */
package app.core

import android.app.Application
import android.graphics.drawable.Drawable

import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType

class DatedListItem<T> : Comparable<DatedListItem<*>> {
    val description: String
    val text: CharSequence
    val value: T?
    val date: MyCalendar
    val highlighted: Boolean
    val icon: Drawable?

    constructor(
        context: Application,
        value: T,
        description: String?,
        text: String,
        date: MyCalendar,
        highlighted: Boolean,
        icon: Drawable?
    ) {
        // A null description is replaced by the formatted date and time, joined with a comma.
        this.description = description ?: "${
            StringUtils.getNiceDate(
                context,
                date,
                true,
                DateFormatType.NORMAL
            )
        }, ${StringUtils.getNiceTime(context, date)}"
        this.text = text

        this.value = value
        this.date = date
        this.highlighted = highlighted
        this.icon = icon
    }

    constructor(other: DatedListItem<T>, highlighted: Boolean?) {
        this.description = other.description
        this.text = other.text
        this.date = other.date
        this.highlighted = highlighted ?: other.highlighted
        this.icon = other.icon
        this.value = other.value
    }

    /**
     * The other item's date is compared against this one, which reverses the date order. Items
     * with equal highlight states fall through to this date comparison.
     */
    override fun compareTo(other: DatedListItem<*>): Int {
        return if (highlighted && !other.highlighted)
            -1
        else if (!highlighted && other.highlighted)
            1
        else
            other.date.compareTo(date)
    }
}
