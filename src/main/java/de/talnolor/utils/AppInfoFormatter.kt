package de.talnolor.utils

import android.content.Context
import android.os.Build
import java.util.TimeZone

/** Device facts for the feedback mail and for web page parameters. */
object AppInfoFormatter {
    /** The device's maker and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getModelName(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The language the app shows, e.g. "de". */
    @JvmStatic
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0].language

    /** The app's locale, e.g. "de_DE". */
    @JvmStatic
    fun getLocale(context: Context): String = context.resources.configuration.locales[0].toString()

    /** The device's time zone, e.g. "Europe/Berlin". */
    @JvmStatic
    fun getTimezone(): String = TimeZone.getDefault().id
}
