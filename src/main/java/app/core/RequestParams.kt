package app.core

import android.util.Log
import androidx.annotation.CallSuper
import de.talnolor.app.MainConfig
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.ProductFilter
import de.talnolor.data.Stop
import de.talnolor.data.request.options.model.RequestOption
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.TalnolorProductsUtils
import java.util.TreeMap

/**
 * Basic TALNOLOR request data
 * Represents locations, date/time, departure/arrival and products.
 * Supports serialization and deserialization.
 */
abstract class RequestParams : BdepartHolder, DateHolder {

    /**
     * Holds various options like filters, features and optional request parameters.
     */
    val options = TreeMap<String, Any>()

    /**
     * Creates parameters without start location and date, describing a departure.
     */
    constructor() : this(null, null, true)

    /**
     * Constructor for subclasses.
     *
     * @param start     Start location where the route will start.
     * @param date      Time & date for departure/arrival.
     * @param departure true if the time & date describes a departure time, false if it is arrival.
     */
    constructor(start: Location?, date: MyCalendar?, departure: Boolean) {
        startLocation = start
        requestDate = when {
            date != null -> MyCalendar(date)
            // With no date and this flag on (the default), requestDate stays null, which means
            // "now". Otherwise the current time is fixed at construction.
            MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) -> null
            else -> MyCalendar()
        }
        isDeparture = departure
    }

    /**
     * Sets/overwrite a request option
     *
     * @param opt          name of option
     * @param checkOptions defines whether the option should be verified against the optionsMap or not
     * @param v            value of option. Must be of the same type as the optionMap entry.
     */
    fun setOption(opt: String, checkOptions: Boolean, v: Any) {
        val option = optionMap[opt]

        // Unknown options and values rejected by checkValue are ignored silently.
        if (option != null && option.checkValue(v)) {
            val have = getOptionValue<Any>(opt, true)
            if (v == have) {
                return
            }

            val defaultValue = option.defaultValue
            // A value equal to the default is removed rather than stored. A reset option then
            // serializes, and so compares, the same as one never set.
            if (defaultValue == null || option.defaultValue != v) {
                options[opt] = v
            } else {
                options.remove(opt)
            }

            // Only callers passing checkOptions cascade triggers; applyParams passes false.
            // Chained triggers stop through the early return when a value is unchanged.
            if (checkOptions && isOptionActive(opt)) {
                // some options have other options they drag with them when they are being enabled
                // (or disabled)
                val triggerValue = getOptionValue<Any>(opt, true)
                optionMap[opt]?.trigger?.forEach {
                    if (it.triggerValue == triggerValue) {
                        val triggeredOption = it.option
                        val value = it.value
                        if (isOptionActive(triggeredOption) && value != getOptionValue<Any>(triggeredOption, true)) {
                            setOption(triggeredOption, true, value)
                        }
                    }
                }
            }
        }
    }

    open val optionMap: RequestOptionMap
        /**
         * @return a RequestOptionMap with all options this request offers
         */
        get() = RequestOptionMap()

    /**
     * Checks whether the constraint of the given option is fulfilled by the current option values.
     *
     * @param option The option to check.
     * @return true if the option has no constraint or its constraint is met.
     */
    fun isConstraintSatisfied(option: RequestOption<*>): Boolean {
        val constraint = option.constraint ?: return true
        // A constraint on an option with no value and no default is never satisfied.
        val value = getOptionValue<Any>(constraint.option, true) ?: return false
        return value == constraint.value
    }

    /**
     * Compare the request parameter of this object with the parameters of another.
     *
     * @param other The other object.
     * @return true if the supplied object is a [RequestParams] with the same serialized request
     * parameters, false otherwise.
     */
    final override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use serialize2(0). State that serialize2 omits does not
        // affect equality.
        return other is RequestParams && this.serialize2(0) == other.serialize2(0)
    }

    /**
     * @return true if the supplied object is a [RequestParams] with the same request parameters
     * when serialized with the given flags.
     */
    fun equalsUpTo(flags: Int, other: Any?): Boolean {
        return other is RequestParams && this.serialize2(flags) == other.serialize2(flags)
    }

    final override fun hashCode(): Int {
        return this.serialize2(0).hashCode()
    }

    /**
     * @return True if this describes a departure request, false otherwise.
     */
    final override fun isDepartureTimeMode(): Boolean {
        return isDeparture
    }

    /**
     * @param b true if this describes a departure request.
     */
    final override fun setDeparture(b: Boolean) {
        this.isDeparture = b
    }

    final override fun getDate(): MyCalendar? {
        return requestDate
    }


    /**
     * Sets the desired date & time.
     */
    final override fun setDate(date: MyCalendar?) {
        setRequestDate(date, false)
    }

    @JvmField
    var startLocation: Location? = null

    @JvmField
    var productsField: String = ""

    fun setProductsField(fields: String?) {
        // Null or empty input keeps the previous productsField.
        if (fields?.isNotEmpty() == true) {
            productsField = fields
        }
    }

    var journey: Journey? = null

    var referenceStop: Stop? = null


    /**
     * Returns the full planned arrival date, based on [journey] and [referenceStop]
     */
    val arrivalDate: MyCalendar?
        get() {
            val j = journey
            val r = referenceStop
            // An arrivalTime of -1 marks a stop without a planned arrival.
            val depDate = j?.stops?.departureDate
            return if (j == null || r == null || r.arrivalTime == -1 || depDate == null) {
                null
            } else depDate.withTime(r.arrivalTime)
        }

    /**
     * Returns the full planned departure date, based on [journey] and [referenceStop]
     */
    val departureDate2: MyCalendar?
        get() {
            val j = journey
            val r = referenceStop
            val depDate = j?.stops?.departureDate
            return if (j == null || r == null || r.departureTime == -1 || depDate == null) {
                null
            } else depDate.withTime(r.departureTime)
        }

    val journeyHandle: String?
        /**
         * @return TalnoLor journey handle for requested journey or null if none is currently set.
         */
        get() {
            val j = journey
            return if (j != null && j.handle != null) j.handle!!.data else null
        }

    open val productName: String?
        /**
         * @return The product name associated with this request or null if there isn't any.
         */
        get() {
            val j = journey
            return if (j != null) j.product.name else null
        }

    /**
     * Applies (deserialized) request parameter to this object.
     *
     * @param p Request parameters to apply
     */
    open fun applyParams(p: Map<String, String>) {
        if (p["startLocation"] != null && "" != p["startLocation"]) {
            startLocation = Location.deserialize(p["startLocation"])
        }

        if (p["bdepart"] != null) {
            // "1" means departure and any other number means arrival. A non-numeric value throws
            // NumberFormatException.
            isDeparture = 1 == p["bdepart"]?.toInt()
        }

        if (p["requestTime"] != null) {
            val date = MyCalendar()
            requestDate = date

            var ms = p["requestTime"]!!.toLong()
            // Versions up to 4 stored the time shifted by the time zone offset. The offset at that
            // instant is subtracted to get the real instant.
            if (getVersion(p) <= 4) {
                ms -= date.getTimezoneOffsetInMillis(ms)
            }
            date.timeInMillis = ms
        }

        try {
            if (p["productsField"] != null) {
                // Parses as binary only to validate. A non-binary value, including an empty
                // string, throws, is swallowed, and keeps the current productsField.
                p["productsField"]?.toInt(2)
                productsField = p["productsField"]!!
            }
        } catch (_: Throwable) {
        }

        // Journey and referenceStop are restored only as a pair, matching serialize2, which writes
        // them only together.
        if (p["journey"] != null && p["referenceStop"] != null) {
            journey = journeyFromJson(p["journey"]!!)
            referenceStop = stopFromJson(p["referenceStop"]!!)
        }
        for ((key, value) in p) {
            // Strips the two-character type prefix ("S>", "I>", "B>"). A key shorter than two
            // characters throws StringIndexOutOfBoundsException.
            val optionKey = key.substring(2) // necessary for optionMap retrieval

            var wasProhibitCarriage = false
            if (getVersion(p) <= 3) {
                // old versions didn't know newer request options, so we have to translate them
                if ("B>bicycleCarriageNoWalk" == key) {
                    // In version 3 and older, this legacy key maps onto bicycleCarriage with the
                    // same boolean and skips the generic handling.
                    setOption("bicycleCarriage", false, value.toBoolean())
                    wasProhibitCarriage = true
                }
            }

            if (wasProhibitCarriage) {
                continue
            }

            if (key.startsWith("S>")) {
                setOption(optionKey, false, value)
            } else if (key.startsWith("I>")) {
                // A malformed integer throws NumberFormatException out of applyParams.
                setOption(optionKey, false, value.toInt())
            } else if (key.startsWith("B>")) {
                setOption(optionKey, false, value.toBoolean())
            }
        }
    }

    open fun applyLocations(locations: Map<String, Location?>) {
        if (locations.containsKey("startLocation"))
            startLocation = locations["startLocation"]
    }

    open fun getLocations(flags: Int): LinkedHashMap<String, Location> {
        val locations = LinkedHashMap<String, Location>()
        // flag 0x100 excludes the start location
        if (flags and 0x100 == 0) {
            startLocation?.also { locations["startLocation"] = it }
        }
        return locations
    }

    fun getBooleanOption(opt: String): Boolean {
        // Returns false when the option is unset with no default, inactive, or unknown.
        return getOptionValue<Boolean>(opt, true) ?: false
    }

    fun <T> getOptionValue(opt: String, withDefault: Boolean): T? {
        val option = optionMap[opt]
        if (option != null && isConstraintSatisfied(option)) {
            @Suppress("UNCHECKED_CAST") val value = options[opt] as T?
            // we don't record the default value in the request parameters.
            return if (value == null && withDefault) option.defaultValue as T? else value
        }
        return null
    }

    fun getProductMask(): Int {
        var result = 0
        for (opt in createProductFilter().options) {
            if (opt.defaultSelected) {
                // ORs together the values of all default-selected product filter options.
                result = result or opt.valueAsInt()
            }
        }
        return result
    }

    fun getProductSetString(): String {
        return when {
            // An explicit productsField takes precedence over the mask-derived set.
            productsField.isNotEmpty() -> productsField
            else -> TalnolorProductsUtils.getProductSetAsString(getProductMask())
        }
    }

    val allLocationsFavorable: Boolean
        /**
         * checks if all `Location`s in this are from favorites / locationProposals
         */
        get() {
            val locations = getLocations(0).values
            for (loc in locations) {
                if (!loc.getMainMastOrThis().isFavorable) {
                    return false
                }
            }
            return true
        }

    fun isOptionActive(opt: String): Boolean {
        val option = optionMap[opt]
        return option != null && isConstraintSatisfied(option)
    }

    abstract fun createProductFilter(): ProductFilter

    fun setRequestDate(calendar: MyCalendar?, force: Boolean) {
        requestDate =
            when {
                // With force, null is stored as is. Without force and with the flag off, null
                // becomes the current time.
                calendar == null && !force && !MainConfig.instance.getBoolean(
                        "REQUEST_NOW_SETS_NOW_MODE",
                        true
                    )
                -> MyCalendar()
                else -> calendar
            }
    }

    @JvmField
    var isDeparture: Boolean = false

    @JvmField
    var requestDate: MyCalendar? = null

    @CallSuper
    open fun serialize2(flags: Int): String {
        // applyParams treats version 4 and below as older formats.
        val result = StringBuilder("version=5\n")
        for ((key, value) in getLocations(flags)) {
            result.append(key)
            result.append("=")
            // Flag 0x80 is passed through to Location.serialize.
            result.append(value.serialize(flags and 0x80 != 0))
            result.append("\n")
        }

        // flag 0x200 restricts the output to the locations
        if (flags and 0x200 != 0x200) {
            // flags 1 and 2 together exclude the request time, flag 1 alone keeps only the time of day
            if (flags and 3 != 3) {
                val date = requestDate
                if (date != null) {
                    var ttbOffset = date.timeInMillis

                    if (flags and 1 != 0) {
                        // Keeps whole minutes since midnight UTC. For example, 90,061,000 ms gives
                        // minute 1501, then 1501 % 1440 = 61, so 3,660,000 ms.
                        ttbOffset = (ttbOffset / 60000L % MINUTES_PER_DAY) * 60000L
                    }

                    result.append("requestTime=")
                    result.append(ttbOffset)
                    result.append("\n")
                }
            }

            // Flag 4 omits the departure/arrival mode.
            if (flags and 4 == 0) {
                result.append("bdepart=")
                result.append(if (isDeparture) "1" else "0") // departure (1) or arrival (0)
                result.append("\n")
            }

            // Flag 0x20 omits the products field.
            if (flags and 0x20 == 0) {
                result.append("productsField=")

                // Written empty when it matches the mask-derived string, so equal product choices
                // compare equal. On reading, the empty value fails validation and the default is
                // kept.
                val fieldsValue =
                    if (productsField == TalnolorProductsUtils.getProductSetAsString(getProductMask())) ""
                    else productsField

                result.append(fieldsValue)
                result.append("\n")
            }

            journey?.let { j ->
                referenceStop?.let { r ->
                    result.append("journey=").append(journeyToJson(j)).append("\n")
                    result.append("referenceStop=").append(stopToJson(r)).append("\n")
                }
            }

            // The TreeMap copy gives sorted keys, so the output is stable for equals and hashCode.
            // Constrained options whose constraint fails are dropped.
            val toSerialize = TreeMap<String, Any?>(options)
            for (opt in optionMap.constrainedOptions) {
                if (!isOptionActive(opt)) {
                    toSerialize.remove(opt)
                }
            }

            // These options are written even when unset, using their default.
            for (opt in optionMap.persistDefaultOptions) {
                if (!toSerialize.containsKey(opt)) {
                    toSerialize[opt] = optionMap[opt]!!.defaultValue
                }
            }

            for ((key, value) in toSerialize) {
                // The prefix tells applyParams how to parse the value back. Anything that is not
                // Boolean or Int is read back as a String.
                val prefix = when (value) {
                    is Boolean -> 'B'
                    is Int -> 'I'
                    else -> 'S'
                }

                result.append(prefix).append('>').append(key).append("=").append(value).append("\n")
            }
        }

        return result.toString()
    }

    companion object {
        const val MINUTES_PER_DAY = (60 * 24).toLong()

        @JvmStatic
        fun getVersion(p: Map<String, String>): Int {
            var version = 0
            if (p["version"] != null) {
                // Without a version entry, the format counts as version 0, so every legacy
                // conversion applies. A non-numeric value throws.
                version = p["version"]!!.toInt()
            }
            return version
        }

        @JvmStatic
        fun appendParam(result: StringBuilder, key: String, value: String?) {
            // A null value writes no line at all.
            if (value != null) {
                result.append(key).append("=").append(value).append("\n")
            }
        }

        @JvmStatic
        fun appendIntParam(result: StringBuilder, key: String, value: Int) {
            appendParam(result, key, value.toString())
        }

        @JvmStatic
        fun deserialize(request: String?): RequestParams? {
            // RequestParams is abstract, so only a concrete class named in the data can be built.
            return deserializeAs(RequestParams::class.java, request)
        }

        @JvmStatic
        fun <T : RequestParams> deserializeAs(
            cls: Class<T>,
            request: String?
        ): T? {
            if (request == null) {
                return null
            }

            var requestParamClass: Class<*>? = null

            @Suppress("UNCHECKED_CAST")
            val paramMap =
                ByteArrayTools.stringToMap(request) as Map<String, String>

            if (paramMap["type"] != null) {
                // A numeric type takes precedence over a class name. Unknown numbers fall through
                // to requestParamClass.
                when (paramMap["type"]!!.toInt()) {
                    0 -> requestParamClass = AboParams::class.java
                    1 -> requestParamClass = DepartureRequestParams::class.java
                    2 -> requestParamClass = NearbyRequestParams::class.java
                }
            }

            if (requestParamClass == null && paramMap["requestParamClass"] != null) {
                try {
                    requestParamClass = Class.forName(paramMap["requestParamClass"])
                } catch (_: ClassNotFoundException) {
                }
            }

            // The class must be a subtype of cls and have a constructor taking a Map. Unknown
            // names or failing constructors give null.
            if (requestParamClass != null && cls.isAssignableFrom(requestParamClass)) {
                try {
                    // try to create class from name/version & set params
                    @Suppress("UNCHECKED_CAST") val p =
                        requestParamClass.getConstructor(Map::class.java)
                            .newInstance(paramMap) as T
                    return p
                } catch (ex: Exception) {
                    Log.e("RequestParams", "Cannot deserialize request params", ex)
                }

            }
            return null
        }
    }
}
