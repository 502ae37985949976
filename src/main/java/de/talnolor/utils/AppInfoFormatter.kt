package de.talnolor.utils

import android.os.Build

/** Device facts for support mails and web page parameters. */
object AppInfoFormatter {
    /** The device's maker and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getModelName(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"
}
