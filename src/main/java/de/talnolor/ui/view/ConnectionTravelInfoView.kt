/*
 * Renders a connection's travel description as a wrapping row of child views inside a flexbox. A
 * config flag read once at construction chooses between an illustrated and a plain layout, and the
 * line-limit behaviour later branches on that same flag. Child views are resolved lazily through
 * factory objects. Callers supply data through setConnection or setViewModel, and both end in
 * updateViews copying the description's texts into the children.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import app.core.AltitudeTextProvider
import app.core.ChangeViewFactory
import app.core.ConnectionDescription
import app.core.DelayViewFactory
import app.core.DurationViewFactory
import app.core.IconResIdProvider
import app.core.IconsViewFactory
import app.core.IllustratedIconAdapter
import app.core.MessageListFactory
import app.core.NegativeAltitudeViewProvider
import app.core.PrimaryTextFactory
import app.core.TimeViewFactory
import app.core.TravelTimeViewLookup
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Connection
import de.talnolor.utils.ViewUtils

/**
 * Shows the travel information of a connection.
 */
class ConnectionTravelInfoView(context: Context?, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {
    /**
     * Read from MainConfig once in init and never reassigned, so the inflated layout and the later
     * branches always agree.
     */
    private val illustrated: Boolean

    var travelInfo: ConnectionDescription? = null

    /**
     * Each child view is looked up by its factory on first access, after init has inflated the
     * layout; results are used as nullable, so a view absent from the chosen layout is skipped.
     */
    private val iconsView by lazy(IconsViewFactory(this))
    private val primaryTextView by lazy(PrimaryTextFactory(this))
    private val timeView by lazy(TimeViewFactory(this))
    private val delayView by lazy(DelayViewFactory(this))
    private val platformView by lazy(TravelTimeViewLookup(this))
    private val changeView by lazy(ChangeViewFactory(this))
    private val durationView by lazy(DurationViewFactory(this))
    private val noteView by lazy(AltitudeTextProvider(this))
    private val alertView by lazy(NegativeAltitudeViewProvider(this))
    private val messageIconList by lazy(MessageListFactory(this))

    init {
        // Defaults to the plain layout when the flag is not configured.
        illustrated = MainConfig.instance.getBoolean("ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false)
        inflate(getContext(),
                if (illustrated) R.layout.haf_view_connection_travel_infos_illustrated
                else R.layout.haf_view_connection_travel_infos, this)
        flexWrap = FlexWrap.WRAP
        // The illustrated layout is made non-focusable and may wrap over several lines; the plain
        // one is capped at a single flex line.
        if (illustrated) {
            isFocusable = false
        } else {
            maxLine = 1
        }
    }

    fun updateViews() {
        // When travelInfo is null, every target below receives null and the content description is
        // cleared.
        iconsView?.text = travelInfo?.summary
        primaryTextView?.text = travelInfo?.durationText
        timeView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.co2Text) }
        delayView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.changesShortText) }
        platformView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.availableTimeText) }
        changeView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.priceText) }
        durationView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.distanceText) }
        noteView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.ascentText) }
        alertView?.let { ViewUtils.setTextAndVisibility(it, travelInfo?.descentText) }
        contentDescription = travelInfo?.fullSummary
    }

    @JvmOverloads
    fun setConnection(connection: Connection, full: Boolean = true) {
        // Builds the description with the application context; full defaults to true and is passed
        // straight through.
        setViewModel(ConnectionDescription(context.applicationContext, connection, full))
    }

    fun setFixLinesCount(lines: Int) {
        // In illustrated mode the limit counts flex lines, and children get flexShrink 0 and
        // single-line, unellipsized text so they move to a new line instead of shrinking.
        // Otherwise only the icons view's text is capped, e.g. setFixLinesCount(2) allows it two
        // lines.
        if (illustrated) {
            maxLine = lines
            var i = 0
            while (i < childCount) {
                val child = getChildAt(i)
                val layoutParams = child.layoutParams as FlexboxLayout.LayoutParams
                layoutParams.flexShrink = 0f
                if (child is TextView) {
                    child.maxLines = 1
                    child.ellipsize = null
                }
                // Reassigning the layout params makes the changed flexShrink value take effect.
                child.layoutParams = layoutParams
                i++
            }
        } else {
            iconsView?.maxLines = lines
        }
    }

    fun setMessageIconAdapters(messageIconAdapterIllustrated: IllustratedIconAdapter<*>?, messageIconAdapterNonIllustrated: IconResIdProvider<Connection>) {
        // Both adapters are applied whatever the layout mode; a view missing from the current
        // layout just skips its call.
        messageIconList?.setAdapter(messageIconAdapterIllustrated)
        iconsView?.setIconsByResIds(messageIconAdapterNonIllustrated.getIconResIds())
    }

    fun setViewModel(value: ConnectionDescription?) {
        // Storing and refreshing in one step keeps the shown texts in line with travelInfo;
        // assigning travelInfo directly needs a separate updateViews call.
        travelInfo = value
        updateViews()
    }
}
