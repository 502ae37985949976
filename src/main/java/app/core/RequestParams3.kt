package app.core

import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.ProductFilter
import de.talnolor.data.request.options.model.BoolRequestOption
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.utils.ByteArrayTools
import unnamed.IdFormatter

/**
 * A connection (trip) request: start, destination and via locations with their stop-over times,
 * the date and time, and the request options. Serialized with "type=0" (see
 * [RequestParams.deserializeAs]). A request made from a connection's reconstruction key, or
 * carrying a journey, asks for that connection again instead of a new search.
 */
class RequestParams3 : RequestOptions {

    @JvmField
    var targetLocation: Location? = null

    /** Via locations, a slot for each via the app offers; an entry is null while the user has not chosen it yet. */
    @JvmField
    var viaLocations: Array<Location?> = arrayOfNulls(AppSettings.getViaCount())

    /** Stop-over minutes at each via location, by index. */
    @JvmField
    var viaDurations: IntArray = IntArray(0)

    /** [viaLocations], as many as the app offers vias ([AppSettings.getViaCount]). */
    val vias: Array<Location?>
        get() {
            val count = AppSettings.getViaCount()
            if (viaLocations.size < count) viaLocations = viaLocations.copyOf(count)
            return viaLocations
        }

    /** Vias of the connection the request was made from, kept apart from the request's own [vias]. */
    @JvmField
    var originalViaLocations: Array<Location?> = emptyArray()

    val originalVias: Array<Location?>
        get() {
            val count = AppSettings.getViaCount()
            if (originalViaLocations.size < count) originalViaLocations = originalViaLocations.copyOf(count)
            return originalViaLocations
        }

    /** [viaDurations], one for each of [vias]. */
    val durations: IntArray
        get() {
            val count = AppSettings.getViaCount()
            if (viaDurations.size < count) viaDurations = viaDurations.copyOf(count)
            return viaDurations
        }

    /** Reconstruction key of a connection to reload, see [fromReconstructionKey]. */
    @JvmField
    var reconstructionKey: String? = null

    /** The server's variant of the trip search (the taxi booking's, XBOOK_TAXI_BOOKING_REQ_VARIANT). */
    var requestVariant: String? = null

    /** Set when the request asks for alternatives to a subscribed connection (see PushAboActions). */
    @JvmField
    var searchAlternatives = false

    /** A time of the connection to reload when start or target is missing (see ResultScreenActions). */
    @JvmField
    var time: MyCalendar? = null

    /** Id under which a shared connection is stored on the server. */
    @JvmField
    var storageId: String? = null

    /** False once the request was taken up again after a reset (see ConnectionSearch). */
    @JvmField
    var isReset: Boolean = false

    /** A title shown for the start instead of its location's own (not serialized). */
    @JvmField
    var startTitle: String? = null

    /** Stations a smart location prefers as start or destination. */
    var startPreferredStations: List<Location> = emptyList()

    var targetPreferredStations: List<Location> = emptyList()

    var reconstructionContext: String? = null

    var connectionFilter: String? = null

    var requestFlags: Int = 0

    /** How many connections the search asks for at least (the widget's rows); 0 leaves the server's default. */
    var minResults: Int = 0

    /** A push subscription's interval: the minutes after the request time its alerts cover (0: the one connection). */
    @JvmField
    var intervalMinutes: Int = 0

    /** A push subscription's search mode (2: an interval). */
    @JvmField
    var searchMode: Int = 0

    /** The attribute filters the request sends (see [RequestFilterUtils]); null for none. */
    var attributeFilters: List<String>? = null

    /** Takes back a subscription's journey filters: its product filter (PROD, BIT) sets the products. */
    fun setFilters(filters: List<JourneyFilterData>) {
        filters.firstOrNull { it.type == "PROD" && it.mode == "BIT" }?.let { setProductsField(it.value) }
    }

    /** Set on the copy of a request that a push subscription monitors. */
    @JvmField
    var pushEnabled: Boolean = false

    /** The push channel (user) a subscription made from this request notifies, if any. */
    @JvmField
    var channelId: String? = null

    /** The lines of the line filter (null: none); [include] searches only with them, else without them. */
    var lines: Array<String>? = null

    var include: Boolean = true

    /** Locations that are not to be added to the history with this request. */
    @JvmField
    var historyExclusion: Array<Location>? = null

    constructor() : super()

    constructor(start: Location?, target: Location?, date: MyCalendar?) : super(start, date, true) {
        targetLocation = target
    }

    constructor(start: Location?, target: Location?, vias: List<Location?>?, date: MyCalendar?) : this(start, target, date) {
        viaLocations = vias.orEmpty().toTypedArray()
    }

    /** A copy of [other]. */
    constructor(other: RequestParams3) : this(other, 0)

    /** A copy of what [other] writes with the serialization [flags]. */
    constructor(other: RequestParams3, flags: Int) : this(ByteArrayTools.stringToMap(other.serialize2(flags))) {
        reconstructionKey = other.reconstructionKey
        storageId = other.storageId
        startPreferredStations = other.startPreferredStations
        targetPreferredStations = other.targetPreferredStations
    }

    constructor(p: Map<String, String>) : super() {
        applyParams(p)
        val locations = HashMap<String, Location?>()
        for ((key, value) in p) {
            if (key == "targetLocation" || key.startsWith("viaLocations") || key.startsWith("originalViaLocations")) {
                locations[key] = Location.deserialize(value)
            }
        }
        applyLocations(locations)
        val durations = ArrayList<Int>()
        while (p.containsKey(IdFormatter.keyWithIndex("viaDurations", durations.size))) {
            durations.add(p[IdFormatter.keyWithIndex("viaDurations", durations.size)]!!.toInt())
        }
        viaDurations = durations.toIntArray()
        reconstructionKey = p["reconstructionKey"]
        intervalMinutes = p["intervalMinutes"]?.toInt() ?: 0
        searchMode = p["searchMode"]?.toInt() ?: 0
        lines = p["lines"]?.split(",")?.toTypedArray()
        include = p["linesExcluded"] == null
    }

    /** [startLocation] under its other name. */
    var start: Location?
        get() = startLocation
        set(value) {
            startLocation = value
        }

    /** [targetLocation] under its other names. */
    var target: Location?
        get() = targetLocation
        set(value) {
            targetLocation = value
        }

    var from: Location?
        get() = startLocation
        set(value) {
            startLocation = value
        }

    var to: Location?
        get() = targetLocation
        set(value) {
            targetLocation = value
        }

    var destination: Location?
        get() = targetLocation
        set(value) {
            targetLocation = value
        }

    /** All locations in order: start, the chosen vias, destination. Setting it splits the list the same way. */
    var locations: List<Location?>
        get() = listOf(startLocation) + viaLocations.filterNotNull() + targetLocation
        set(value) {
            startLocation = value.firstOrNull()
            targetLocation = if (value.size > 1) value.last() else null
            viaLocations = if (value.size > 2) value.subList(1, value.size - 1).toTypedArray() else emptyArray()
        }

    /** The id of the journey to search on, if any. */
    fun getJourneyId(): String? = journeyHandle

    override val optionMap: RequestOptionMap
        get() = connectionOptions

    override fun createProductFilter(): ProductFilter =
        ProductFilterRequest.createFilter(ProductFilterRequest.StationTableTypeValue.CONNECTION)

    override fun getLocations(flags: Int): LinkedHashMap<String, Location> {
        val locations = super.getLocations(flags)
        // flag 0x10 excludes the vias (a request persisted without its vias)
        if (flags and 0x10 == 0) {
            viaLocations.forEachIndexed { i, via ->
                if (via != null) locations[IdFormatter.keyWithIndex("viaLocations", i)] = via
            }
            originalViaLocations.forEachIndexed { i, via ->
                if (via != null) locations[IdFormatter.keyWithIndex("originalViaLocations", i)] = via
            }
        }
        targetLocation?.also { locations["targetLocation"] = it }
        return locations
    }

    override fun applyLocations(locations: Map<String, Location?>) {
        super.applyLocations(locations)
        if (locations.containsKey("targetLocation")) {
            targetLocation = locations["targetLocation"]
        }
        if (locations.keys.any { it.startsWith("viaLocations") }) {
            val vias = ArrayList<Location?>()
            while (locations.containsKey(IdFormatter.keyWithIndex("viaLocations", vias.size))) {
                vias.add(locations[IdFormatter.keyWithIndex("viaLocations", vias.size)])
            }
            viaLocations = vias.toTypedArray().copyOf(maxOf(vias.size, AppSettings.getViaCount()))
        }
        if (locations.keys.any { it.startsWith("originalViaLocations") }) {
            val vias = ArrayList<Location?>()
            while (locations.containsKey(IdFormatter.keyWithIndex("originalViaLocations", vias.size))) {
                vias.add(locations[IdFormatter.keyWithIndex("originalViaLocations", vias.size)])
            }
            originalViaLocations = vias.toTypedArray()
        }
    }

    override fun serialize2(flags: Int): String {
        val sb = StringBuilder("type=0\n")
        sb.append(super.serialize2(flags))
        // the stop-over times belong to the vias and are left out with them
        if (flags and 0x10 == 0) {
            viaDurations.forEachIndexed { i, minutes -> appendIntParam(sb, IdFormatter.keyWithIndex("viaDurations", i), minutes) }
        }
        if (intervalMinutes != 0) appendIntParam(sb, "intervalMinutes", intervalMinutes)
        if (searchMode != 0) appendIntParam(sb, "searchMode", searchMode)
        lines?.let { appendParam(sb, "lines", it.joinToString(",")) }
        if (!include) appendParam(sb, "linesExcluded", "1")
        return sb.toString()
    }

    /** Closes the gaps in the vias: the set ones move up, each with its stop-over time. */
    fun cleanUp() {
        val set = viaLocations.indices.filter { viaLocations[it] != null }
        viaDurations = IntArray(set.size) { viaDurations.getOrElse(set[it]) { 0 } }
        viaLocations = Array(set.size) { viaLocations[set[it]] }
    }

    /** Mode of each via (0: a plain via), by index of [viaLocations]; [viaStates] is the same array. */
    var viaModes: IntArray = IntArray(0)
        get() {
            if (field.size < viaLocations.size) field = field.copyOf(viaLocations.size)
            return field
        }

    val viaStates: IntArray get() = viaModes

    /** Empties every via slot; the slots stay. */
    fun resetVias() {
        vias.fill(null)
    }

    /** Closes the gaps in the vias (see [cleanUp]), modes with them, and keeps a slot for each via the app offers. */
    fun normalizeVias() {
        val set = viaLocations.indices.filter { viaLocations[it] != null }
        viaModes = IntArray(set.size) { viaModes[set[it]] }
        cleanUp()
        vias
        durations
    }

    /** Called after a via was removed: the remaining vias close up. */
    fun onViaLocationsChanged() = normalizeVias()

    /** Resets the request to an empty one: no locations, no journey, no date. */
    fun reset() {
        locations = emptyList()
        viaDurations = IntArray(0)
        journey = null
        referenceStop = null
        reconstructionKey = null
        setRequestDate(null, false)
    }

    /** @return true if both requests write the same with the serialization [flags]. */
    fun isSameRequest(flags: Int, other: RequestParams3?): Boolean = equalsUpTo(flags, other)

    companion object {
        /** The options a connection request offers. */
        @JvmStatic
        val connectionOptions = RequestOptionMap()
            .add(BoolRequestOption("directConnection", false))
            .add(IntRequestOption("maxChangeCount", -1, listOf(-1, 0, 1, 2, 3)))
            .add(IntRequestOption("minChangeTime", 0, listOf(0, 5, 10, 15, 30)))
            .add(BoolRequestOption("wheelchair", false))
            .add(BoolRequestOption("baim", false))
            .add(BoolRequestOption("bicycleCarriage", false))
            .add(BoolRequestOption("lowCost", false))

        /** A request that reloads the connection with the reconstruction [key]. */
        @JvmStatic
        fun fromReconstructionKey(key: String?): RequestParams3 =
            RequestParams3(null, null, null).also { it.reconstructionKey = key }

        /** The request of a connection context ("ctx") of a link or a subscription. */
        @JvmStatic
        fun parseRecon(ctx: String?): RequestParams3? = ctx?.let { fromReconstructionKey(it) }

        @JvmStatic
        fun fromRecon(ctx: String?): RequestParams3 = fromReconstructionKey(ctx)
    }
}
