package de.talnolor.utils.extension

/**
 * The date patterns [getDateText] picks from: each names one date format resource.
 */
enum class DateFormatType {
    NORMAL, LONG, SHORT, SHORT_NODAY, VERY_SHORT, DESCRIPTION
}
