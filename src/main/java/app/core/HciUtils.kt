package app.core

import app.core.EventsResponse.ErrorCode
import de.talnolor.data.Message
import de.talnolor.data.MyCalendar
import de.talnolor.data.ShapeType
import de.talnolor.data.StyledProductIcon
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIColor
import de.talnolor.hci.model.HCIIcon
import de.talnolor.hci.model.HCIMessage
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.hci.model.HCICoreError
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIGeoRect
import de.talnolor.data.Journey
import de.talnolor.data.JourneyFrequency
import de.talnolor.data.OperationDays
import de.talnolor.data.Product
import de.talnolor.data.SotState
import de.talnolor.data.StyledLine
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.HciJourneyHandle
import de.talnolor.hci.model.HCIConSection
import de.talnolor.hci.model.HCIConSectionType
import de.talnolor.hci.model.HCIDrawableLineStyle
import de.talnolor.hci.model.HCIDrawableLineStyleType
import de.talnolor.hci.model.HCIJourney
import de.talnolor.hci.model.HCIJourneySubscriptionState
import de.talnolor.hci.model.HCIProduct
import de.talnolor.hci.model.HCISOTContext
import de.talnolor.hci.model.HCISOTMode
import de.talnolor.hci.model.HCIServiceDays
import haf.ProductConverter
import de.talnolor.hci.model.HCIConnectionScoringType

/** Helpers for the journey planner's results. */
object HciUtils {

    /**
     * The error a result reports, or null when it has none: a core error of the whole result
     * first, else the given service error. The code keeps the error's name where the app knows it
     * (AUTH, VERSION, LOCATION, H890, ...), CGI_FAIL otherwise; the server's text is the debug
     * message.
     */
    @JvmStatic
    fun toErrorInfo(result: HCIResult?, serviceError: HCIServiceError?): EventsResponse? {
        if (result == null) return EventsResponse(ErrorCode.RESPONSE_EMPTY, null, null)
        if (result.err != HCICoreError.OK) {
            return EventsResponse(errorCode(result.err.name), result.errTxt, null)
        }
        if (serviceError == null || serviceError == HCIServiceError.OK) return null
        val text = result.svcResL.firstOrNull { it.err == serviceError }?.errTxt
        return EventsResponse(errorCode(serviceError.name), text, null)
    }

    /** A journey planner coordinate (longitude x, latitude y, both E6) as a point. */
    @JvmStatic
    fun toGeoPoint(coord: HCICoord): GeoPoint = GeoPoint(coord.y, coord.x)

    /** The journey planner's rectangle of [rect]. */
    @JvmStatic
    fun toHciGeoRect(rect: GeoRect): HCIGeoRect = rect.toHciGeoRect()

    /** The day of [calendar] as the journey planner writes dates: yyyyMMdd. */
    @JvmStatic
    fun toHciDate(calendar: MyCalendar): String = calendar.format("yyyyMMdd", java.util.Locale.ROOT)

    /** The time of day of [calendar] as the journey planner writes times: HHmmss. */
    @JvmStatic
    fun formatTime(calendar: MyCalendar): String = calendar.format("HHmm", java.util.Locale.ROOT) + "00"

    /** The time of day of [calendar]: HHmmss, or HHmm without [withSeconds]. */
    @JvmStatic
    fun formatTimeOfDay(calendar: MyCalendar, withSeconds: Boolean): String =
        if (withSeconds) formatTime(calendar) else calendar.format("HHmm", java.util.Locale.ROOT)

    /** The time of day of [calendar], with the days it lies after [base]'s day in front (ddHHmmss). */
    @JvmStatic
    fun formatTimeRelative(calendar: MyCalendar, base: MyCalendar, withSeconds: Boolean): String {
        val days = calendar.getDaysInt() - base.getDaysInt()
        val time = formatTimeOfDay(calendar, withSeconds)
        return if (days > 0) String.format(java.util.Locale.ROOT, "%02d", days) + time else time
    }

    /**
     * A journey-planner time (HHmmss, or ddHHmmss with a day offset) in the app's form: days
     * times 10000 plus hours times 100 plus minutes; -1 for none.
     */
    @JvmStatic
    fun parseTime(time: String?): Int {
        if (time.isNullOrEmpty()) return -1
        val days = if (time.length > 6) time.substring(0, time.length - 6).toInt() else 0
        val hhmmss = time.takeLast(6)
        return days * 10000 + hhmmss.substring(0, 2).toInt() * 100 + hhmmss.substring(2, 4).toInt()
    }

    /** The day a journey-planner date (yyyyMMdd) names, at midnight. */
    @JvmStatic
    fun parseDate(date: String?): MyCalendar {
        if (date.isNullOrEmpty()) return MyCalendar()
        val day = java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        return MyCalendar(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
    }

    /** The moment a journey-planner date and time name. */
    @JvmStatic
    fun parseDateTime(date: String?, time: String?): MyCalendar = parseDate(date).let { day ->
        val t = parseTime(time)
        if (t < 0) day else MyCalendar(day.getDaysInt(), t)
    }

    private fun errorCode(name: String): ErrorCode =
        ErrorCode.values().firstOrNull { it.name == name || it.name == name.replace(Regex("^H(\\d)"), "H_$1") } ?: ErrorCode.CGI_FAIL

    /** The entry at [index], or null for a null or out-of-range index. */
    @JvmStatic
    fun <T> getListItem(list: List<T>?, index: Int?): T? = if (list == null || index == null) null else list.getOrNull(index)

    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int?): T? = getListItem(list, index)

    /**
     * True when the request asks for barrier-free travel ("baim") and the configuration has a
     * handler for that option; without a handler the option is not sent.
     */
    @JvmStatic
    fun isBarrierFree(params: RequestParams?, handler: HciOptionHandler<*>?): Boolean =
        handler != null && params != null && params.getBooleanOption("baim")

    /**
     * Adds the app's messages for [msgL] to [target]: each entry resolves its remark (common.remL)
     * or its HIM message (common.himL); entries resolving to neither are skipped. [isCommon] marks
     * them global, [referenceName] names their bearer.
     */
    @JvmStatic
    fun addMessages(target: MutableCollection<in Message>, msgL: List<HCIMessage>?, common: HCICommon, isCommon: Boolean, referenceName: String?) =
        addMessagesWithOffset(target, msgL, common, isCommon, referenceName, 0)

    /** As [addMessages], with [offset] added to the stop indexes the messages name. */
    @JvmStatic
    fun addMessagesWithOffset(target: MutableCollection<in Message>, msgL: List<HCIMessage>?, common: HCICommon, isCommon: Boolean, referenceName: String?, offset: Int) {
        for (msg in msgL ?: return) {
            val message = Message()
            val remark = getListItem(common.remL, msg.remX)
            val him = getListItem(common.himL, msg.himX)
            when {
                remark != null -> {
                    message.id = remark.code
                    message.head = remark.txtS
                    message.text = remark.txtN
                    message.priority = remark.prio
                    message.iconName = getListItem(common.icoL, remark.icoX)?.res
                }
                him != null -> {
                    message.id = him.hid
                    message.head = him.head
                    message.lead = him.lead
                    message.text = him.text
                    message.priority = him.prio
                    message.iconName = getListItem(common.icoL, him.icoX)?.res
                }
                else -> continue
            }
            message.referenceName = referenceName
            message.isGlobal = isCommon
            message.sort = msg.sort
            message.startStopIndex = msg.fIdx?.let { it + offset } ?: -1
            message.endStopIndex = msg.tIdx?.let { it + offset } ?: -1
            target.add(message)
        }
    }

    /** A journey-planner colour as an ARGB int. */
    @JvmStatic
    fun toColorInt(color: HCIColor): Int = (color.a shl 24) or (color.r shl 16) or (color.g shl 8) or color.b

    /** The app's icon for a journey-planner icon: resource, colours, texts and shape. */
    @JvmStatic
    fun toStyledProductIcon(icon: HCIIcon, common: HCICommon?): StyledProductIcon = StyledProductIcon(
        iconResource = icon.res,
        foregroundColor = icon.fg?.let { toColorInt(it) } ?: StyledProductIcon.DEFAULT_COLOR,
        backgroundColor = icon.bg?.let { toColorInt(it) } ?: StyledProductIcon.DEFAULT_COLOR,
        borderColor = icon.brd?.let { toColorInt(it) } ?: StyledProductIcon.DEFAULT_COLOR,
        zIndex = icon.zIdx ?: 0,
        shortText = icon.txtS ?: icon.txt,
        longText = icon.txt,
        shape = ShapeType.values().firstOrNull { it.name == icon.shp.name },
        accessibilityText = icon.txtA,
    )

    /**
     * The partial search context of a section: the departure's "later" context for searches that
     * depart after it, the arrival's "earlier" context otherwise.
     */
    @JvmStatic
    fun getPsContext(section: HCIConSection, departure: Boolean): String? =
        if (departure) section.dep?.psCtxDepL else section.arr?.psCtxArrE

    /** The app's section type for a journey-planner section type; a section without one walks. */
    @JvmStatic
    fun getConSectionType(section: HCIConSection): TalnolorDataTypes.ConSectionType = when (section.type) {
        HCIConSectionType.JNY -> TalnolorDataTypes.ConSectionType.JOURNEY
        HCIConSectionType.TRSF, HCIConSectionType.DEVI -> TalnolorDataTypes.ConSectionType.TRANSFER
        HCIConSectionType.BIKE -> TalnolorDataTypes.ConSectionType.BIKE
        HCIConSectionType.KISS -> TalnolorDataTypes.ConSectionType.KISSRIDE
        HCIConSectionType.PARK -> TalnolorDataTypes.ConSectionType.PARKRIDE
        HCIConSectionType.TAXI, HCIConSectionType.TETA -> TalnolorDataTypes.ConSectionType.TAXI
        HCIConSectionType.CHKI -> TalnolorDataTypes.ConSectionType.CHECKIN
        HCIConSectionType.CHKO -> TalnolorDataTypes.ConSectionType.CHECKOUT
        else -> TalnolorDataTypes.ConSectionType.WALK
    }

    /**
     * The app's line style for a drawable line style; colours the style leaves out come from the
     * product's icon.
     */
    @JvmStatic
    fun toStyledLine(style: HCIDrawableLineStyle, common: HCICommon, product: HCIProduct?): StyledLine {
        val productIcon = getListItem(common.icoL, product?.icoX)
        return StyledLine(
            foregroundColor = productIcon?.fg?.let { toColorInt(it) } ?: 0,
            backgroundColor = (style.bg ?: productIcon?.bg)?.let { toColorInt(it) } ?: 0,
            borderColor = (style.brd ?: productIcon?.brd)?.let { toColorInt(it) } ?: 0,
            zIndex = style.zIdx ?: 0,
            lineType = when (style.type) {
                HCIDrawableLineStyleType.SOLID -> TalnolorDataTypes.LineStyle.SOLID
                HCIDrawableLineStyleType.GAP -> TalnolorDataTypes.LineStyle.NONE
                else -> TalnolorDataTypes.LineStyle.DOTTED
            },
            startIcon = getListItem(common.icoL, style.sIcoX)?.let { toStyledProductIcon(it, common) },
            endIcon = getListItem(common.icoL, style.eIcoX)?.let { toStyledProductIcon(it, common) },
        )
    }

    /** The colour (foreground) of the icon at [iconIndex], 0 for none. */
    @JvmStatic
    fun getIconColor(common: HCICommon, iconIndex: Int?): Int =
        getListItem(common.icoL, iconIndex)?.fg?.let { toColorInt(it) } ?: 0

    /**
     * The days a trip runs within the timetable period [periodBegin]..[periodEnd] (yyyyMMdd): the
     * hexadecimal day bits cut or padded to the period, with the regular and irregular texts.
     */
    @JvmStatic
    fun toOperationDays(days: HCIServiceDays?, periodBegin: String?, periodEnd: String?): OperationDays? {
        if (days == null) return null
        val description = listOfNotNull(days.sDaysR, days.sDaysI).joinToString(", ").ifEmpty { null }
        val hexBits = days.sDaysB
        if (hexBits.isNullOrEmpty() || periodBegin.isNullOrEmpty() || periodEnd.isNullOrEmpty()) return OperationDays(description, null)
        val begin = parseDate(periodBegin)
        val end = parseDate(periodEnd)
        val length = end.daysInt - begin.daysInt + 1
        if (length <= 0) return OperationDays(description, null)
        val bits = hexBits.map { it.digitToInt(16).toString(2).padStart(4, '0') }.joinToString("")
        return OperationDays(begin, end, bits.take(length).padEnd(length, '0'), description)
    }

    /** The search-on-trip state a result's context describes; null without one. */
    @JvmStatic
    fun toSotState(common: HCICommon, context: HCISOTContext?): SotState? {
        context ?: return null
        val mode = when (context.locMode) {
            HCISOTMode.IN_TRAIN -> TalnolorDataTypes.SotMode.IN_TRAIN
            HCISOTMode.AT_CHANGE_STOP -> TalnolorDataTypes.SotMode.AT_CHANGE_STOP
            HCISOTMode.AT_PASSED_STOP -> TalnolorDataTypes.SotMode.AT_PASSED_STOP
            else -> return null
        }
        return SotState(
            mode, context.tName,
            getListItem(common.locL, context.pLocX)?.name,
            getListItem(common.locL, context.cnLocX)?.name,
            getListItem(common.locL, context.ctLocX)?.name,
            null
        )
    }

    /**
     * The app's journey for a journey-planner journey: its product, line styles (the product's
     * icon where the journey has none), direction, handle, position, frequency and images.
     */
    @JvmStatic
    fun toJourney(journey: HCIJourney, common: HCICommon): Journey {
        val hciProduct = getListItem(common.prodL, journey.prodX)
        val product = hciProduct?.let { ProductConverter.convert(it, common) } ?: Product()
        val overviewStyle = getListItem(common.lDrawStyleL, journey.sumLDrawStyleX)?.let { toStyledLine(it, common, hciProduct) }
            ?: StyledLine.fromProductIcon(product.icon)
        val detailStyle = getListItem(common.lDrawStyleL, journey.resLDrawStyleX)?.let { toStyledLine(it, common, hciProduct) }
            ?: overviewStyle
        val frequency = journey.freq?.takeIf { it.minC >= 0 }?.let { freq ->
            JourneyFrequency(freq.minC, freq.maxC, freq.jnyL.map { toJourney(it, common) })
        }
        return Journey(
            product = product,
            problemState = if (journey.isCncl) TalnolorDataTypes.ProblemState.CANCEL else TalnolorDataTypes.ProblemState.INTIME,
            destination = journey.dirTxt,
            frequency = frequency,
            isSubscribable = journey.subscr == HCIJourneySubscriptionState.F,
            handle = journey.jid?.let { HciJourneyHandle(it, parseDate(journey.date)) },
            isStopsAvailable = journey.jid != null,
            position = journey.pos?.let { GeoPoint(it.y, it.x) },
            imageUrls = journey.imgUrlL.mapNotNull { getListItem(common.urlL, it)?.url },
            overviewStyle = overviewStyle,
            detailStyle = detailStyle,
        )
    }
}

/** The entry at [index], or null for a null list, a null or an out-of-range index. */
fun <T> List<T>?.getListItem(index: Int?): T? = HciUtils.getListItem(this, index)

/** The app's sort order for a journey-planner scoring: departure, arrival, duration or comfort. */
fun HCIConnectionScoringType.toSortType(): TalnolorDataTypes.ConnectionSortType = when (this) {
    HCIConnectionScoringType.DT -> TalnolorDataTypes.ConnectionSortType.TIME_DEPARTURE
    HCIConnectionScoringType.AT -> TalnolorDataTypes.ConnectionSortType.TIME_ARRIVAL
    HCIConnectionScoringType.TI, HCIConnectionScoringType.PT -> TalnolorDataTypes.ConnectionSortType.DURATION
    HCIConnectionScoringType.CF -> TalnolorDataTypes.ConnectionSortType.COMFORT
    else -> TalnolorDataTypes.ConnectionSortType.TIME_AUTO
}
