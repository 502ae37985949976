package app.core

import de.talnolor.data.Connection
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.ProductFilter
import de.talnolor.data.TalnolorDataTypes

/**
 * A train search: a train's number or name ([input]), optionally at a station and on a
 * date, or the trains in an area ([boundingBox]) or around a place. [JourneyRequestBuilder] makes
 * the JOURNEY_MATCH and JOURNEY_GEO_POS requests from it; the search screen gets it serialized
 * ([serialize]) in its arguments.
 */
class TrainSearchRequest : RequestOptions {

    /** The train's number or name, as typed. */
    var input: String? = null

    /** The station the train is to stop at, or the place a ring search is around. */
    @JvmField
    var location: Location? = null

    /** The time the train runs at; [ignoreDate] and [ignoreTime] leave its parts out. */
    @JvmField
    var time: MyCalendar? = null

    /** The date was not chosen: the server's default day is searched. */
    @JvmField
    var ignoreDate: Boolean = false

    /** The time was not chosen: the whole day is searched. */
    @JvmField
    var ignoreTime: Boolean = false

    /** The UIC country filter (setting TRAINSEARCH_UIC_FILTER), or an attribute filter of an area search. */
    @JvmField
    var extraFilter: String? = null

    @JvmField
    var boundingBox: GeoRect? = null

    @JvmField
    var maxJourneys: Int = 0

    @JvmField
    var maxDistance: Int = 0

    @JvmField
    var periodSize: Int = 0

    @JvmField
    var periodStep: Int = 0

    @JvmField
    var stationFilter: String? = null

    @JvmField
    var connection: Connection? = null

    @JvmField
    var trainPosMode: TalnolorDataTypes.ZugPosMode? = null

    constructor() : super()

    constructor(p: Map<String, String>) : super() {
        applyParams(p)
    }

    var station: Location?
        get() = location
        set(value) {
            location = value
        }

    var uicFilter: String?
        get() = extraFilter
        set(value) {
            extraFilter = value
        }

    var useDefaultDate: Boolean
        get() = ignoreDate
        set(value) {
            ignoreDate = value
        }

    var useDefaultTime: Boolean
        get() = ignoreTime
        set(value) {
            ignoreTime = value
        }

    /** The text the train is matched by. */
    val searchInput: String? get() = input

    /** [input] as the search form reads it. */
    fun getText(): String? = input

    /** The train to match, if one was typed: such a request is a JOURNEY_MATCH. */
    fun getRequestKey(): String? = input?.takeIf { it.isNotEmpty() }

    /** The place a ring search is around. */
    val geoPosition: Location? get() = location

    /** The products the trains are filtered by, as a bit string; null for all. */
    fun getProductFilter(): String? = productsField.takeIf { it.isNotEmpty() }

    fun setDateTime(date: MyCalendar?, force: Boolean) {
        setRequestDate(date, force)
        time = requestDate
    }

    override fun createProductFilter(): ProductFilter =
        ProductFilterRequest.createFilter(ProductFilterRequest.StationTableTypeValue.DEFAULT)

    override fun applyParams(p: Map<String, String>) {
        super.applyParams(p)
        input = p["input"]
        location = p["station"]?.let { Location.deserialize(it) }
        extraFilter = p["uicFilter"]
        ignoreDate = "1" == p["ignoreDate"]
        ignoreTime = "1" == p["ignoreTime"]
        time = requestDate
    }

    override fun serialize2(flags: Int): String {
        val result = StringBuilder("requestParamClass=").append(TrainSearchRequest::class.java.name).append("\n")
        result.append(super.serialize2(flags))
        input?.let { appendParam(result, "input", it) }
        location?.let { appendParam(result, "station", it.serialize(false)) }
        extraFilter?.let { appendParam(result, "uicFilter", it) }
        if (ignoreDate) result.append("ignoreDate=1\n")
        if (ignoreTime) result.append("ignoreTime=1\n")
        return result.toString()
    }
}

/** The train search's request under the name the journey repository uses. */
typealias JourneyRequestParams = TrainSearchRequest
