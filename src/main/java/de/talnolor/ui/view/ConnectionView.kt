package de.talnolor.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.JourneyConSection
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.extension.DateFormatType
import app.core.AppSettings
import app.core.ConnectionSectionAdapter
import app.core.ConnectionTimesView
import app.core.ConnectionUtils
import app.core.CacheManager
import app.core.MessageIconAdapter
import app.core.NameNormalizer
import app.core.OnTariffClickListener
import app.core.RequestParams
import app.core.RequestParams3
import app.core.TariffBuilder
import app.core.TariffClickListener2

/**
 * View for displaying a [Connection].
 *
 */
open class ConnectionView : RelativeLayout {
    @JvmField
    var connection: Connection? = null
    @JvmField
    var requestParams: RequestParams? = null

    @JvmField
    var firstStopView: TextView? = null
    @JvmField
    var lastStopView: TextView? = null

    /**
     * The "dateView", which shows the departure date.
     */
    @JvmField
    var dateView: TextView? = null

    @JvmField
    var productsTextView: TextView? = null

    /**
     * The "dayChangeView", which shows the number of days between
     * departure and arrival.
     */
    @JvmField
    var dayChangeView: TextView? = null

    /**
     * The "walkInfoStartView", which shows the walk information before
     * the boarding.
     */
    @JvmField
    var walkInfoStartView: TextView? = null

    /**
     * The "walkInfoEndView", which shows the walk information after
     * the last stop.
     */
    @JvmField
    var walkInfoEndView: TextView? = null

    /**
     * The list view for report message
     */
    @JvmField
    var upperMessageList: CustomListView? = null

    /**
     * icon showing the change rating of the connection
     */
    @JvmField
    var sotIcon: ImageView? = null

    /**
     * instruction for continuing in or changing trains
     */
    @JvmField
    var sotInstructionView: TextView? = null

    /**
     * The list view for push message
     */
    @JvmField
    var pushMessageList: CustomListView? = null

    /**
     * the list adapter for the connection info messages
     */
    @JvmField
    var upperMessageAdapter: ConnectionSectionAdapter? = null

    /**
     * the adapter for the push messages of the connection
     */
    @JvmField
    var pushMessageAdapter: ConnectionSectionAdapter? = null

    /**
     * shows whether the change rating icon is displayed
     */
    @JvmField
    var showChangeRating = false

    /**
     * text view showing eco rating
     */
    @JvmField
    var ecoRatingView: TextView? = null

    @JvmField
    var tariffDivider: View? = null
    @JvmField
    var tariffButton: Button? = null
    @JvmField
    var showEco = false
    @JvmField
    var showTariffButton = false

    @JvmField
    var productsView: ProductsView? = null

    /**
     * whether the departure is added to the line walk infos
     */
    @JvmField
    var addDepartureToWalkInfos = false

    /**
     * The information about travel infos.
     */
    @JvmField
    var travelInfoView: ConnectionTravelInfoView? = null

    /**
     * the adapter for the travel info messages of the connection
     */
    @JvmField
    var travelInfoMessageAdapter: ConnectionSectionAdapter? = null

    /**
     * the tariff link shown on the tariff button
     */
    @JvmField
    var tariffLink: ExternalLink? = null

    /**
     * shows whether this is the master connection or an alternative
     */
    @JvmField
    var sotHintView: TextView? = null

    /**
     * Controller for handling the time management views of a
     * [Connection].
     */
    @JvmField
    var walkInfoController: ConnectionTimesView? = null

    /**
     * Shows, whether the walk infos should be displayed or not. True
     * by default.
     */
    @JvmField
    var walkInfoVisible = true

    /**
     * Constructor inflating the given XML file with the given attributes
     * and initializing this [ConnectionView].
     *
     * @param context the Context to inflate with
     * @param attrs   the AttributeSet to get the attributes from
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // let the initial focus rest on this widget
        isFocusable = true
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.haf_view_connection, this, true)

        // load products view
        val productsStub = findViewById<ViewStub>(R.id.products)
        // The stub is only found on this first inflate, because inflate() replaces it in the
        // hierarchy.
        if (productsStub != null) {
            // The bar-graph layout replaces the stub's own layout unless the preference is
            // switched off; it is on by default.
            if (AppSettings.preferences.getBoolean("OVERVIEW_SHOW_ROUTE_DIAGRAM", true)) {
                productsStub.layoutResource = R.layout.haf_view_bargraph_products
            }
            productsView = productsStub.inflate() as ProductsView
        }
        travelInfoView = findViewById(R.id.connection_travel_infos)
        firstStopView = findViewById(R.id.text_connection_first_stop)
        lastStopView = findViewById(R.id.text_connection_last_stop)
        dateView = findViewById(R.id.text_connection_date)
        sotHintView = findViewById(R.id.text_connection_id_type)
        productsTextView = findViewById(R.id.text_connection_products)
        dayChangeView = findViewById(R.id.text_connection_daychange)
        walkInfoStartView = findViewById(R.id.text_connection_walk_infos_start)
        walkInfoEndView = findViewById(R.id.text_connection_walk_infos_end)
        ecoRatingView = findViewById(R.id.eco_value_rating)
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list)
        sotIcon = findViewById(R.id.icon_sot)
        sotInstructionView = findViewById(R.id.text_connection_sot_instruction)
        tariffDivider = findViewById(R.id.divider_connection_tariff)
        tariffButton = findViewById(R.id.button_connection_tariff)
        pushMessageList = findViewById(R.id.rt_connection_push_message_list)
        // Without attributes, the fields keep their declared defaults. That means showEco stays
        // false here, while the attribute's default is true.
        if (attrs != null) {
            val a: TypedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ConnectionView,
                    DEFAULT_OFFSET, DEFAULT_OFFSET)
            try {
                // set the attribute values
                val showDate = a
                        .getBoolean(R.styleable.ConnectionView_showDate, false)
                // The visibility must be set before buildContentDescription, which reads it. Since
                // connection is still null here, the result is empty until setConnection rebuilds
                // it.
                if (dateView != null) {
                    dateView!!.visibility = if (showDate) VISIBLE else GONE
                    contentDescription = buildContentDescription()
                }
                val oneLineOnly = a
                        .getBoolean(R.styleable.ConnectionView_singleLineWalkInfos, false)
                setTextWalkInfosSingleLine(oneLineOnly)
                showEco = a.getBoolean(R.styleable.ConnectionView_showEco, true)
                showTariffButton = a.getBoolean(R.styleable.ConnectionView_showTariffButtonIfAvailable, false)
                addDepartureToWalkInfos = a.getBoolean(R.styleable.ConnectionView_addDepartureToLineWalkInfos, true)
            } finally {
                // A TypedArray must be recycled even when reading an attribute throws, hence the
                // finally block.
                a.recycle()
            }
        }
    }

    fun buildContentDescription(): CharSequence {
        // Without a connection the description is empty.
        val con = connection?: return ""

        val ss = SpannableStringBuilder()

        // date
        if (dateView!!.visibility == VISIBLE) {
            // The date is spoken only when the date view is shown.
            ss.append(StringUtils.getNiceDate(context, con.departureDate, false, DateFormatType.DESCRIPTION)).append(" ")
        }
        val departure = con.departureStop
        val arrival = con.arrivalStop
        val rtFormatter = RealtimeFormatter(context)

        // departure
        ss.append(
            context.getString(
                R.string.haf_descr_conn_trip_start,
                rtFormatter.getTimeDescription(departure.departureTime, departure.rtDepartureTime)
            )
        ).append("; ")
        // A cancellation on either side of the departure stop is announced for the trip start.
        if (departure.isArrivalCanceled || departure.isDepartureCanceled) {
            ss.append(context.getString(R.string.haf_descr_conn_trip_cancelled))
        }
        ss.append(". ")

        // arrival
        ss.append(
            context.getString(
                R.string.haf_descr_conn_trip_arrival,
                rtFormatter.getTimeDescription(arrival.arrivalTime, arrival.rtArrivalTime)
            )
        ).append("; ")
        if (arrival.isArrivalCanceled || arrival.isDepartureCanceled) {
            ss.append(context.getString(R.string.haf_descr_conn_trip_cancelled))
        }
        ss.append(". ")

        // travelinfo
        val info = travelInfoView!!.travelInfo
        if (info != null) {
            ss.append(info.durationDescription).append(". ")
        }

        // products
        var productsAdded = false
        // Sections whose normalized name is null or empty are skipped. The first remaining name
        // gets the products heading and the rest are comma-separated, e.g. heading + " A, B".
        for (s in con.sections) {
            val section = s as ConSection?
            var name = NameNormalizer.normalize(section!!.name)
            if (name != null && name != "") {
                if (!productsAdded) {
                    ss.append(" ").append(context.getString(R.string.haf_descr_conn_trip_products))
                    productsAdded = true
                } else {
                    ss.append(",")
                }
                ss.append(" ").append(name)
            }
        }
        ss.append(";")
        if (!con.isRideable) {
            ss.append(" ").append(context.getString(R.string.haf_descr_conn_trip_not_rideable))
        }

        // first journey (if not the first section)
        val firstJourney = ConnectionUtils.firstJourneySectionIndex(con)
        // Announced only when some other section comes before the first journey. The value -1,
        // meaning no journey section, fails this test too.
        if (firstJourney > 0) {
            val jp = con.getSection(firstJourney).departureStop
            ss.append(" ").append(
                context.getString(
                    R.string.haf_descr_conn_trip_starts_with_iv,
                    jp.location.name,
                    NameNormalizer.normalize(con.getSection(firstJourney).name),
                    rtFormatter.getTimeDescription(jp.departureTime, jp.rtDepartureTime)
                )
            ).append("; ")
        }

        // travelinfo sectionsSummary
        if (info != null) {
            ss.append(info.sectionsSummary).append(". ")
        }

        // connection info messages
        if (travelInfoMessageAdapter != null) {
            ss.append(travelInfoMessageAdapter!!.getMessagesDescription()).append("\n")
        }

        // co2 emissions
        if (shouldShowCo2() && ecoRatingView != null) {
            // This reuses the eco view's content description, which setConnection fills in before
            // it rebuilds this text.
            ss.append(context.getString(R.string.haf_descr_conn_trip_emissions, ecoRatingView!!.contentDescription)).append(". ")
        }
        ss.append("\n")
        if (pushMessageAdapter != null) {
            ss.append(pushMessageAdapter!!.getMessagesDescription()).append("\n")
        }
        if (upperMessageAdapter != null) {
            ss.append(upperMessageAdapter!!.getMessagesDescription()).append("\n")
        }
        if (showTariffButton && tariffLink != null) {
            ss.append(tariffLink!!.text)
        }
        return ss
    }

    fun setSotHintVisible(visible: Boolean) {
        ViewUtils.setVisible(sotHintView, visible)
    }

    open fun setTariffButtonClickListener(tariffButtonListener: OnTariffClickListener?) {
        ViewUtils.setOnClickListener(tariffButton, TariffClickListener2(this, tariffButtonListener))
    }

    /**
     * If set to true, walk info views can be set to one line
     *
     */
    open fun setTextWalkInfosSingleLine(oneLineOnly: Boolean) {
        // MAX_VALUE with no ellipsizing lets the walk infos wrap freely again.
        if (oneLineOnly) {
            walkInfoStartView?.run {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            walkInfoEndView?.run {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            walkInfoStartView?.run {
                maxLines = Integer.MAX_VALUE
                ellipsize = null
            }
            walkInfoEndView?.run {
                maxLines = Integer.MAX_VALUE
                ellipsize = null
            }
        }
    }

    /**
     * Fix the number of lines of ConnectionTravelInfoView and only show the
     * fixed count of lines
     *
     * @param fixLinesCount the number of lines to show
     */
    open fun setTravelInfosFixLinesCount(fixLinesCount: Int) {
        travelInfoView?.setFixLinesCount(fixLinesCount)
    }

    /**
     * Displays walk infos, if the walkInfos textView is visible.
     *
     * @param visible true, if the walkInfos should be displayed if
     * there are such, false if not.
     */
    open fun setWalkInfoVisible(visible: Boolean) {
        // The flag is kept so that a controller created by a later setConnection starts with the
        // same visibility.
        walkInfoVisible = visible
        walkInfoStartView?.visibility = if (visible) VISIBLE else GONE
        walkInfoEndView?.visibility = if (visible) VISIBLE else GONE
        // An existing controller is rebound at once, so the change shows without a new
        // setConnection.
        walkInfoController?.apply {
            enabled = visible
            bindViews()
        }
    }

    /**
     * Configures this connection view to show a standard connection entry as known from
     * the normal connection list page. This will set a certain number of
     * [ConnectionView] properties.
     *
     */
    fun setConnection(requestParams: RequestParams?,
                      con: Connection) {
        // Defaults: offset -1, no change rating, eco as currently set on this view, and no
        // message, travel-info or push adapters.
        setConnection(requestParams, con, -1, false, this.showEco, null, null, null)
    }

    /**
     * Configures this connection view to show a standard connection entry as known from
     * the normal connection list page. This will set a certain number of
     * [ConnectionView] properties.
     */
    fun setConnection(requestParams: RequestParams?,
                      con: Connection, offset: Int, showChangeRating: Boolean,
                      showEco: Boolean, upperMessageType: String?, travelInfoType: String?,
                      pushMessageType: String?) {
        this.connection = con
        this.showChangeRating = showChangeRating
        this.showEco = showEco
        this.requestParams = requestParams

        // prepare tariff link
        val tariff = con.tariff
        if (tariff != null) {
            // The builder may return no link, and then no tariff button is shown.
            val link = TariffBuilder.createExternalLink(context, tariff.connectionSummaryExternalContent, tariff, con)
            link?.let {
                it.connection = con
                it.requestParams = requestParams as? RequestParams3
            }
            tariffLink = link
        } else {
            tariffLink = null
        }
        travelInfoView?.setConnection(con)

        // update views
        ecoRatingView?.let { ecoView ->
            if (connection == null) return@let
            // A CO2 value below 0.1 selects a separate string resource from the larger values.
            val shouldShowCo2 = shouldShowCo2()
            if (shouldShowCo2) {
                val ecoInfo = con.ecoInformation
                val co2 = ecoInfo.cO2Emission

                ecoView.visibility = VISIBLE
                ecoView.text = resources.getString(if (co2 >= .1) R.string.haf_connection_eco else R.string.haf_connection_eco_small, co2)
                // A missing rating becomes -1 and falls to the else branch, which gives no
                // drawable and an empty description.
                val ecoRating = ecoInfo.rating ?: -1
                var cDrawable: Int
                var cDescription: String
                when (ecoRating) {
                    0 -> {
                        cDrawable = R.drawable.haf_attr_co2_max
                        cDescription = resources.getString(R.string.haf_descr_conn_eco_max)
                    }
                    1 -> {
                        cDrawable = R.drawable.haf_attr_co2_high
                        cDescription = resources.getString(R.string.haf_descr_conn_eco_high)
                    }
                    2 -> {
                        cDrawable = R.drawable.haf_attr_co2_medium
                        cDescription = resources.getString(R.string.haf_descr_conn_eco_medium)
                    }
                    3 -> {
                        cDrawable = R.drawable.haf_attr_co2_low
                        cDescription = resources.getString(R.string.haf_descr_conn_eco_low)
                    }
                    else -> {
                        cDrawable = 0
                        cDescription = ""
                    }
                }
                // In right-to-left layouts the rating icon goes on the right, so it stays at the
                // text's leading edge.
                if (AppUtils.isRtl(context)) {
                    ecoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, cDrawable, 0)
                } else {
                    ecoView.setCompoundDrawablesWithIntrinsicBounds(cDrawable, 0, 0, 0)
                }
                ecoView.contentDescription = resources.getString(R.string.haf_descr_conn_eco, cDescription, ecoView.text)
            } else {
                ecoView.contentDescription = ""
                ecoView.visibility = GONE
            }
        }

        // set controller to handle the walk and waiting infos
        walkInfoController = ConnectionTimesView(context, this,
            con, requestParams as? RequestParams3,
            addDepartureToWalkInfos)
        // A new controller is made for every connection, so the stored walkInfoVisible flag
        // carries an earlier setWalkInfoVisible call over to it.
        walkInfoController!!.enabled = walkInfoVisible
        walkInfoController!!.bindViews()

        // pass the connection to the controller
        walkInfoController!!.connection = connection

        // create the product infos and set the offset
        productsView?.apply {
            setConnection(con, offset)
            // The departure and arrival time rows get at least the products view's row height so
            // they line up with its rows.
            this@ConnectionView.findViewById<View>(R.id.stoptime_departure).minimumHeight = getRowHeight()
            this@ConnectionView.findViewById<View>(R.id.stoptime_arrival).minimumHeight = getRowHeight()
        }

        // show report messages if available
        if (upperMessageType != null && upperMessageList != null) {
            val layoutCache = CacheManager.getInstance(context)
            upperMessageAdapter = ConnectionSectionAdapter(context, con, layoutCache.getEntry(upperMessageType), con as Connection)
            upperMessageList!!.setAdapter(upperMessageAdapter)
        }

        // show connection info messages if available
        if (travelInfoType != null) {
            val layoutCache = CacheManager.getInstance(context)
            travelInfoMessageAdapter = ConnectionSectionAdapter(context, layoutCache.getEntry(travelInfoType), con, false)
            val iAdapter = MessageIconAdapter(context, layoutCache.getEntry(travelInfoType), con)
            travelInfoView?.setMessageIconAdapters(travelInfoMessageAdapter, iAdapter)
        }

        // show push messages if available
        if (pushMessageType != null && pushMessageList != null) {
            val layoutCache = CacheManager.getInstance(context)
            pushMessageAdapter = ConnectionSectionAdapter(context, layoutCache.getEntry(pushMessageType), con, false)
            pushMessageList!!.setAdapter(pushMessageAdapter)
        }

        // only build up the view when there is a connection at all
        if (connection == null) {
            return
        }
        travelInfoView?.updateViews()
        val firstJourney = ConnectionUtils.firstJourneySectionIndex(con)
        // Stops are hidden or shown using these indices, where -1 means no journey section was
        // found.
        val lastJourney = ConnectionUtils.journeySectionBounds(con)?.get(1) ?: -1

        // Set walkInfo views to initial visibility
        walkInfoController!!.bindViews()

        // add the date of this connection
        ViewUtils.setText(dateView, StringUtils.getNiceDate(
                context, con.departureDate!!.withTime(con.departureStop.departureTime), false,
                DateFormatType.NORMAL))

        /*
         * Hide the first and last stops if there is only one real journey in
         * this connection with no start/target walks, as they would just
         * repeat the start/target locations.
         */
        val startLocation = requestParams?.startLocation
        val targetLocation = (requestParams as? RequestParams3)?.targetLocation
        // Stops are hidden when the connection is one uninterrupted run, from section 0 to the
        // last section. The stop names must also match the requested start and target, or those
        // must be absent. Example: with 3 sections, firstJourney 0 and lastJourney 2, plus
        // matching names, both stop views are hidden.
        val hideStops = (firstJourney == 0
                && lastJourney == con.sectionCount - 1
                && (requestParams == null
                || ((startLocation == null
                || startLocation.name == con.getSection(firstJourney).departureStop.location.name)
                && (targetLocation == null
                || targetLocation.name == con.getSection(lastJourney).arrivalStop.location.name))))
        if (firstJourney == -1 || lastJourney == -1 || hideStops) {
            // hide stops
            firstStopView?.visibility = GONE
            lastStopView?.visibility = GONE
        } else {
            // we have at least one section -- set the start and end of the entire trip correctly
            ViewUtils.setText(firstStopView, con.getSection(firstJourney).departureStop.location.name)
            ViewUtils.setText(lastStopView, con.getSection(lastJourney).arrivalStop.location.name)
        }

        // set SOT hint
        sotHintView?.setText(
                if ("MASTERCON-0" == con.id) R.string.haf_sot_master_head else R.string.haf_sot_alternatives_head
        )
        productsTextView?.run {
            val builder = StringBuilder()
            var counter = 0
            for (s in con.sections) {
                val section = s as ConSection
                // Only journey or walk sections that are JourneyConSection instances contribute a
                // category. The categories are joined with " - ", e.g. "A - B - C".
                if ((section.type == TalnolorDataTypes.ConSectionType.JOURNEY || section.type == TalnolorDataTypes.ConSectionType.WALK)
                        && section is JourneyConSection) {
                    val jps = section as JourneyConSection
                    builder.append(if (counter > 0) " - " else "")
                    builder.append(jps.journey.product.category)
                    counter++
                }
            }
            text = builder.toString()
        }

        // setup day change
        dayChangeView?.run {
            val arrival = con.arrivalStop.arrivalTime
            // The arrival is read as hours * 100 + minutes. Minutes of 60 or more are carried into
            // the hours: 2390 has 90 minutes, so correction is 1, giving 100 + 2390 - 60 = 2430.
            // Dividing by 2400 then gives the whole days after departure, here 1. A value of 4810
            // gives 2.
            val correction = arrival % 100 / 60
            val arrivalInMinutes = correction * 100 + arrival - correction * 60
            val daysDiff = arrivalInMinutes / 2400
            // A same-day arrival clears the text, so an earlier connection's value doesn't remain.
            if (daysDiff > 0) {
                val daysText = "+" + resources.getQuantityString(R.plurals.haf_plural_days, daysDiff, daysDiff)
                text = daysText
            } else {
                text = ""
            }
        }

        // setup change rating icon
        sotIcon?.apply {
            // When the rating is off, the icon's visibility is not touched here.
            if (showChangeRating) {
                val res_id = when (con.changeRating) {
                    null -> R.drawable.haf_sot_change_noinfo
                    TalnolorDataTypes.ChangeRating.GUARANTEED -> R.drawable.haf_sot_change_guaranteed
                    TalnolorDataTypes.ChangeRating.REACHABLE -> R.drawable.haf_sot_change_reachable
                    TalnolorDataTypes.ChangeRating.UNLIKELY -> R.drawable.haf_sot_change_unlikely
                    TalnolorDataTypes.ChangeRating.IMPOSSIBLE -> R.drawable.haf_sot_change_impossible
                    else -> R.drawable.haf_sot_change_noinfo
                }
                setImageDrawable(ContextCompat.getDrawable(context, res_id))
                visibility = VISIBLE
            }
        }

        // setup sot info for train to train change
        sotInstructionView?.apply {
            val sotInfo = con.sotState
            // The instruction is only considered when the request parameters carry a journey.
            // Otherwise the view keeps its current state.
            if (sotInfo != null && requestParams?.journey != null) {
                when (sotInfo.mode) {
                    TalnolorDataTypes.SotMode.IN_TRAIN,
                    TalnolorDataTypes.SotMode.AT_PASSED_STOP -> {
                        text = resources.getString(R.string.haf_sot_continue_in, sotInfo.trainName)
                        visibility = VISIBLE
                    }
                    TalnolorDataTypes.SotMode.AT_CHANGE_STOP -> {
                        // The current station is preferred over the next one. If both are null,
                        // the view is left unchanged.
                        val name = sotInfo.currentStationName ?: sotInfo.nextStationName
                        name?.let {
                            text = resources.getString(R.string.haf_sot_change_at, name)
                            visibility = VISIBLE
                        }
                    }
                    else -> {
                        visibility = GONE
                    }
                }
            }
        }

        // setup tariff layout
        tariffLink?.let {
            // The tariff button needs both a link and the showTariffButton attribute. In every
            // other case the button and its divider are hidden.
            if (showTariffButton) {
                ViewUtils.setVisible(tariffDivider, true)
                ViewUtils.setVisible(tariffButton, true)
                tariffButton?.text = it.text
                // The icon is looked up by resource name, using the link's icon name with the
                // "haf_" prefix.
                tariffButton?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, GraphicUtils.getDrawableByName(context, "haf_${it.iconName}"), null)
            } else {
                ViewUtils.setVisible(tariffDivider, false)
                ViewUtils.setVisible(tariffButton, false)
            }
        } ?: run {
            ViewUtils.setVisible(tariffDivider, false)
            ViewUtils.setVisible(tariffButton, false)
        }
        // This is rebuilt last because it reads state set above: the eco view text, the message
        // adapters, the tariff link and the date visibility.
        contentDescription = buildContentDescription()
    }


    /**
     * Returns true if the eco information of this connection has a co2 value >= 0 and the user preferences is set to show it.
     *
     */
    fun shouldShowCo2(): Boolean {
        // All of these must hold: eco display enabled on this view, a connection set, a
        // non-negative CO2 value, and the preference, which defaults to on.
        return if (showEco) {
            connection != null && connection!!.ecoInformation.cO2Emission >= 0 && AppSettings.preferences.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)
        } else false
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, where 0 means no default style is applied.
         */
        const val DEFAULT_OFFSET = 0
    }
}
