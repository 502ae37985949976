package app.core

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.parcelize.Parcelize

/** A date in the default locale's [style]: a format argument, and a text of its own on the cards. */
@Parcelize
data class DateValue(val date: LocalDate, val style: FormatStyle) : FormatArg, TextResource {
    override fun resolve(context: Context): Any? = DateTimeFormatter.ofLocalizedDate(style).format(date)

    override fun format(context: Context, vararg args: Any?): CharSequence = resolve(context) as String
}
