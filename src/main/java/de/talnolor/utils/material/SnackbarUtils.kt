@file:JvmName("SnackbarUtils")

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
        l()
    }
}

/**
 * The cast below throws ClassCastException if the first child is not a SnackbarContentLayout.
 */
fun View.createSnackbar(text: CharSequence, duration: Int): Snackbar {
    val snackBar = Snackbar.make(this, text, duration)
    // The colour is resolved with the theme of the snackbar's own context.
    val colorAccent = snackBar.h.getColor(R.color.haf_text_accent)
    (snackBar.i.getChildAt(0) as SnackbarContentLayout).b
        .setTextColor(colorAccent)

    return snackBar
}
