package app.core

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.core.SpfServiceUtils.getTextColorOr
import de.talnolor.spf.R
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils

/**
 * 	Presenter that can be used to update UsageStates into BookingStatusView. This core class
 * 	has overridable functions to customize the title, description and color of the state.
 */
internal open class BookingStatusPresenter(val view: BookingStatusView) {

    /**
     * The color used for the state title if no specific color for a state has been found in [getColorForState],
     * and the fallback color for a [UsageClientMessage].
     */
    @ColorRes
    val defaultColor: Int = R.color.haf_primary


    /**
     * Updates the state text of [view] from the [UsageClientMessage] of [serviceResult] or, if there is none, from its
     * [UsageState] and error code. Without a [UsageClientMessage] the additional text is updated as well.
     */
    fun bindState(serviceResult: ServiceResult?) {
        // A null serviceResult makes every field null, so the else branches apply: the state text
        // gets no title and defaultColor.
        val clientMessage = serviceResult?.message
        val usageState = serviceResult?.state
        val errorCode = serviceResult?.errorCode
        val detail = serviceResult?.errorText
        // update state text
        view.stateText?.let { stateText ->
            if (clientMessage != null) {
                // A client message takes precedence over the state. Its HTML text is shown, and
                // its own color, or else defaultColor, is used for both text and border.
                ViewUtils.setTextAndVisibility(stateText, TalnolorTextUtils.fromHtml(clientMessage.text))
                stateText.setTextColor(clientMessage.getTextColorOr(ContextCompat.getColor(stateText.context, defaultColor)))
                view.setBorderColor(clientMessage.getTextColorOr(ContextCompat.getColor(stateText.context, defaultColor)))
            } else {
                // Without a message, text and color come from the state. A title of 0 leaves the
                // state text empty.
                stateText.setTextAndColorRes(getTitleResForState(usageState, errorCode), getColorForState(usageState, errorCode))
                // Here the border always uses the primary color, whatever color the state text
                // gets.
                view.setBorderColor(stateText.context.getColor(R.color.haf_primary))
                // 0 means no icon, so any compound drawable already on the view stays in place.
                getIconRes(errorCode).takeIf { it != 0 }?.let { iconRes ->
                    stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
        }

        // The additional text is left untouched while a client message is present.
        if(serviceResult?.message == null) {
            view.additionalText?.setTextAndColorRes(getTitleRes(errorCode, detail), getIconColor())
        }
    }

    /**
     * Returns the color for the additional text.
     * @return color resource for the additional text. `0` keeps the current color.
     */
    @ColorRes
    open fun getIconColor(): Int {
        // 0 makes setTextAndColorRes skip the color, so the view keeps its current text color.
        return 0
    }

    /**
     * Returns the string resource that holds the additional text for the given [errorCode] and [detail].
     *
     * @return string resource containing the text for the given [errorCode] and [detail], or `0` for none.
     */
    @StringRes
    open fun getTitleRes(errorCode: String?, detail: String?): Int {
        // 0 gives the additional text no content. Subclasses return a resource to show one.
        return 0
    }

    /**
     * Returns the string color for the given [UsageState] and optional additional [errorCode].
     * The [errorCode] can be used by subclasses to return a different color for the given [UsageState].
     *
     * @return string color for the given [UsageState] and [errorCode].
     */
    @ColorRes
    open fun getColorForState(state: UsageState?, errorCode: String?) = when (state) {
        // Only NOT_USED and IN_USE get their own colors. Unknown, ended and canceled states share
        // the medium color.
        UsageState.UNKNOWN -> R.color.haf_booking_state_medium
        UsageState.NOT_USED -> R.color.haf_booking_state_yellow
        UsageState.IN_USE -> R.color.haf_booking_state_green
        UsageState.USAGE_ENDED -> R.color.haf_booking_state_medium
        UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE -> R.color.haf_booking_state_medium
        UsageState.USAGE_CANCELED -> R.color.haf_booking_state_medium
        else -> defaultColor
    }

    /**
     * @return the drawable resource for an icon related to an error code, or `0` for none.
     */
    @DrawableRes
    open fun getIconRes(errorCode: String?): Int {
        // 0 tells bindState to leave the icon unchanged.
        return 0
    }

    /**
     * Returns the string resource that holds the state text for the given [UsageState] and optional additional [errorCode].
     * The [errorCode] can be used by subclasses to return a different string resource for the given [UsageState].
     *
     * @return string resource containing the text for the given [UsageState] and [errorCode], or `0` for none.
     */
    @StringRes
    open fun getTitleResForState(state: UsageState?, errorCode: String?) = when (state) {
        // null and unlisted states fall to the else branch and yield 0, which leaves the state
        // text empty.
        UsageState.UNKNOWN -> R.string.haf_booking_state_common_unknown
        UsageState.NOT_USED -> R.string.haf_booking_state_common_not_used
        UsageState.IN_USE -> R.string.haf_booking_state_common_in_use
        UsageState.USAGE_ENDED -> R.string.haf_booking_state_common_usage_ended
        UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE -> R.string.haf_booking_state_common_usage_ended_and_price_available
        UsageState.USAGE_CANCELED -> R.string.haf_booking_state_common_usage_canceled
        else -> 0
    }

    /**
     * Sets the text and visibility of the TextView from [stringResId] (no text if it is `0`) and,
     * unless [colorId] is `0`, its text color from [colorId].
     */
    private fun TextView.setTextAndColorRes(@StringRes stringResId: Int, @ColorRes colorId: Int) {
        // 0 is not a valid string resource, so it becomes null text instead of being passed to
        // getString.
        ViewUtils.setTextAndVisibility(this, if (stringResId == 0) null else context.getString(stringResId))
        // Skipping 0 keeps the color already set on the view.
        if (colorId != 0) {
            setTextColor(ContextCompat.getColor(context, colorId))
        }
    }

}
