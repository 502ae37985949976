package app.core

import de.talnolor.data.Message
import de.talnolor.data.MyCalendar
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIMessage

/** The journey planner's date and time forms, under the name the station board and journey code use (see HciUtils). */
object DateConverter {
    @JvmStatic
    fun toHciDate(calendar: MyCalendar): String = HciUtils.toHciDate(calendar)

    @JvmStatic
    fun formatTime(calendar: MyCalendar): String = HciUtils.formatTime(calendar)

    @JvmStatic
    fun parseDate(date: String?): MyCalendar = HciUtils.parseDate(date)

    @JvmStatic
    fun parseTime(time: String?): Int = HciUtils.parseTime(time)

    @JvmStatic
    fun parseDateTime(date: String?, time: String?): MyCalendar = HciUtils.parseDateTime(date, time)

    @JvmStatic
    fun addMessages(target: MutableCollection<in Message>, msgL: List<HCIMessage>?, common: HCICommon, isCommon: Boolean, referenceName: String?) =
        HciUtils.addMessages(target, msgL, common, isCommon, referenceName)
}
