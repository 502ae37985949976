/*
 * Formats ZonedDateTime values as Text that is resolved lazily and becomes a String only once a
 * Context is supplied. getDateText picks a pattern resource by DateFormatType. Unless an absolute
 * date is forced, it wraps that pattern with a today, tomorrow or yesterday label measured against
 * DateTimeUtils.newDateTime(). getTimeText chooses a 24- or 12-hour pattern from MainConfig and,
 * in 12-hour mode, appends an AM or PM resource. The String functions and the DateTimeExt object
 * only resolve these Texts with the given Context.
 */
package de.talnolor.utils.extension

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.plus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@JvmOverloads
fun ZonedDateTime.getDateString(
    context: Context,
    format: DateFormatType = DateFormatType.NORMAL,
    alwaysAbsoluteDate: Boolean = false,
    preferRelativeOnly: Boolean = false
): String {
    return getDateText(format, alwaysAbsoluteDate, preferRelativeOnly).get(context).toString()
}

fun ZonedDateTime.getDateText(
    format: DateFormatType = DateFormatType.NORMAL,
    alwaysAbsoluteDate: Boolean = false,
    preferRelativeOnly: Boolean = false
): Text {
    // The pattern is read from resources only when the text is resolved. It is then formatted in
    // the language of the app's texts (haf_config_language_key2), so that day names match them.
    val dateFormat = Text.Combine(
        arrayOf(when (format) {
            DateFormatType.LONG -> Text.FromResource(R.string.haf_date_format_long)
            DateFormatType.SHORT_NODAY -> Text.FromResource(R.string.haf_date_format_short_noday)
            DateFormatType.SHORT -> Text.FromResource(R.string.haf_date_format_short)
            DateFormatType.VERY_SHORT -> Text.FromResource(R.string.haf_date_format_xshort)
            DateFormatType.DESCRIPTION -> Text.FromResource(R.string.haf_descr_date_format)
            else -> Text.FromResource(R.string.haf_date_format)
        })
    ) { context, list ->
        DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(java.util.Locale(context.getString(R.string.haf_config_language_key2)))
            .format(this)
    }

    // An absolute date skips the relative-day lookup and returns only the formatted pattern.
    if (alwaysAbsoluteDate) return dateFormat

    val today = DateTimeUtils.newDateTime()
    // Counts calendar days rather than 24-hour spans, so 23:50 today against 00:10 the next day
    // gives 1 and is labelled tomorrow.
    val daysDifference = ChronoUnit.DAYS.between(today.toLocalDate(), toLocalDate())

    val relativeDayName = when (daysDifference) {
        // With preferRelativeOnly the _cont variants are chosen, and they go into a different
        // template below than the plain labels.
        0L -> if (preferRelativeOnly) Text.FromResource(R.string.haf_date_today_cont) else Text.FromResource(R.string.haf_date_today)
        1L -> if (preferRelativeOnly) Text.FromResource(R.string.haf_date_tomorrow_cont) else Text.FromResource(R.string.haf_date_tomorrow)
        -1L -> if (preferRelativeOnly) Text.FromResource(R.string.haf_date_yesterday_cont) else Text.FromResource(R.string.haf_date_yesterday)
        else -> null
    }

    return if (relativeDayName != null) {
        if (preferRelativeOnly) {
            // The relative label comes first and the formatted date second; the template resource
            // decides how both appear.
            Text.FromResource(R.string.haf_date_format_prefer_relative_only, relativeDayName, dateFormat)
        } else {
            Text.FromResource(R.string.haf_date_format_combined, relativeDayName, dateFormat)
        }
    } else {
        // A difference of more than one day either way, such as 2 or -5, yields only the formatted
        // date.
        dateFormat
    }
}

fun ZonedDateTime.getTimeString(context: Context): String {
    return getTimeText().get(context).toString()
}

fun ZonedDateTime.getTimeText(): Text {
    // The locale is the first locale of the resource configuration, not the app language key the
    // date formatter uses.
    val time = Text.Combine(
        arrayOf(if (MainConfig.instance.use24HourTime()) Text.FromResource(R.string.haf_time_format_24)
        else Text.FromResource(R.string.haf_time_format_12))
    ) { context, list ->
        DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(context.resources.configuration.locales[0])
            .format(this)
    }
    if (MainConfig.instance.use24HourTime()) return time
    // Hours 0 to 11 get AM and 12 to 23 get PM, so 12:30 is PM and 00:15 is AM.
    return time + if (hour < 12) R.string.haf_time_am else R.string.haf_time_pm
}

/** The functions above as members of DateTimeExt, the name the Java and Kotlin callers use. */
object DateTimeExt {
    /**
     * JvmOverloads generates overloads from the defaults, so Java callers can omit the trailing
     * arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun getDateString(self: ZonedDateTime, context: Context, format: DateFormatType = DateFormatType.NORMAL, alwaysAbsoluteDate: Boolean = false, preferRelativeOnly: Boolean = false): String = self.getDateString(context, format, alwaysAbsoluteDate, preferRelativeOnly)

    @JvmStatic
    fun getTimeString(self: ZonedDateTime, context: Context): String = self.getTimeString(context)
}
