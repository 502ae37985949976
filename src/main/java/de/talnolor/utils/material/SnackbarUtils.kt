package de.talnolor.utils.material

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import de.talnolor.android.utils.material.R

import app.core.SnackbarActionListener

/**
 * Creates a customized Snackbar. The receiver is the view to find a parent from.
 *
 * @param textResId the resId for the text to display
 * @param duration  how long to display the message. Either [Snackbar.LENGTH_LONG] or [Snackbar.LENGTH_SHORT]
 */
fun View.createSnackbar(
    @StringRes textResId: Int,
    @BaseTransientBottomBar.Duration duration: Int
): Snackbar {
    // The text is resolved with this view's context, then passed to the CharSequence overload.
    return createSnackbar(context.getText(textResId), duration)
}

fun View.showSnackbar(
    message: String,
    @BaseTransientBottomBar.Duration duration: Int = BaseTransientBottomBar.LENGTH_LONG,
    actionTitle: String? = null,
    actionDelegate: (() -> Unit)? = null,
): Snackbar {
    // The action title and delegate are passed through as given, including null values.
    return createSnackbar(message, duration).apply {
        setAction(
            actionTitle,
            SnackbarActionListener(actionDelegate)
        )
        show()
    }
}

/**
 * The cast below throws ClassCastException if the first child is not a SnackbarContentLayout.
 */
fun View.createSnackbar(text: CharSequence, duration: Int): Snackbar {
    val snackBar = Snackbar.make(this, text, duration)
    // The colour is resolved with the theme of the snackbar's own context.
    val colorAccent = snackBar.context.getColor(R.color.haf_text_accent)
    ((snackBar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
        .setTextColor(colorAccent)

    return snackBar
}

/** The functions above as members of SnackbarUtils, the name the Java and Kotlin callers use. */
object SnackbarUtils {
    @JvmStatic
    fun createSnackbar(self: View, textResId: Int, @BaseTransientBottomBar.Duration duration: Int): Snackbar = self.createSnackbar(textResId, @BaseTransientBottomBar.Duration duration)

    @JvmStatic
    fun showSnackbar(self: View, message: String, @BaseTransientBottomBar.Duration duration: Int = BaseTransientBottomBar.LENGTH_LONG, actionTitle: String? = null, actionDelegate: (() -> Unit)? = null,): Snackbar = self.showSnackbar(message, @BaseTransientBottomBar.Duration duration, actionTitle, actionDelegate)

    @JvmStatic
    fun createSnackbar(self: View, text: CharSequence, duration: Int): Snackbar = self.createSnackbar(text, duration)
}
