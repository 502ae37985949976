package app.core

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One notice of a [de.talnolor.app.notice.NoticeView]. Two notices are equal when they are of the
 * same [type], so a list holds each kind once.
 */
data class NoticeData(
    val type: NoticeType,
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val actionTextRes: Int = 0,
    val showCloseButton: Boolean = true,
) {
    /** Set on the first notice of a list, which alone keeps a top margin. */
    var isFirst: Boolean = false

    /** Runs when the action text is clicked; the action text is shown only with one. */
    var action: View.OnClickListener? = null

    /** Runs when the notice is closed, before the list drops it. */
    var dismissAction: View.OnClickListener? = null
        set(value) {
            field = value
            clickListener = value
        }

    /** Listener of the close button: the dismiss action, wrapped by the list that shows the notice. */
    var clickListener: View.OnClickListener? = null

    val showAction: Boolean
        get() = action != null && actionTextRes != 0

    val actionClickListener: View.OnClickListener?
        get() = action

    val closeClickListener: View.OnClickListener?
        get() = clickListener

    val hasTopMargin: Boolean
        get() = isFirst
}
