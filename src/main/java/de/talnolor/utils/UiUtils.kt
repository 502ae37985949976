package de.talnolor.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Show Toast on UI-thread
 *
 * @param context [Context]
 * @param resId String resource of the text to be displayed
 * @param duration Show for amount of time [Toast.LENGTH_SHORT]
 */
@JvmOverloads
fun showToast(context: Context?, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(context, context?.getText(resId), duration)
}

/**
 * Show Toast on UI-thread
 *
 * @param context [Context]
 * @param chars Text to be displayed
 * @param duration Show for amount of time [Toast.LENGTH_SHORT]
 */
@JvmOverloads  // java compatibility
fun showToast(context: Context?, chars: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A missing context or text shows nothing; through the resource overload, a null context also
    // means null text.
    if (context == null || chars == null) return
    // Posting to the UI thread lets callers use this from any thread.
    AppUtils.runOnUiThread {
        Toast.makeText(context, chars, duration).show()
    }
}

/** [showToast] on this context. */
@JvmName("showToastOn")
fun Context.showToast(chars: CharSequence?) = showToast(this, chars)

/** The functions above as members of UiUtils, the name the Java and Kotlin callers use. */
object UiUtils {
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT) = de.talnolor.utils.showToast(context, resId, duration)

    @JvmStatic
    @JvmOverloads  // java compatibility
    fun showToast(context: Context?, chars: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = de.talnolor.utils.showToast(context, chars, duration)
}
