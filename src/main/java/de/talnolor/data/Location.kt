/*
 * Models a place (station, address, point of interest, coordinate, current position, contact or
 * indoor spot) as an immutable serializable value that also exposes its messages through
 * ChildMessageHolder. Identity rests on getHistoryKey, which drives equals and hashCode, while
 * createKey builds a finer key that includes station number and coordinates. Locations are written
 * as JSON by serialize and read back by deserialize, which also accepts an older '§'-separated
 * text format. Changes are made by copying into the mutable LocationBuilder, editing it and
 * calling build.
 */
package de.talnolor.data

import android.util.Log
import de.talnolor.utils.ByteArrayTools
import app.core.ChildMessageHolder
import app.core.json
import app.core.tariffDataFromJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.jsonArray

@Serializable
data class Location @JvmOverloads constructor(
    val name: String = "",
    val type: Int = TYP_UNDEFINED,
    val geoPoint: GeoPoint? = null,
    val altitude: Int = UNKNOWN_ALTITUDE,
    val stationNumber: Int = 0,
    val provider: String? = null,
    val distance: Int = 0,
    val remoteId: String? = null,
    val isToRefine: Boolean = false,
    val icon: StyledProductIcon? = null,
    val iconResource: String? = null,
    val productMask: Int = 0,
    val wasCurrentPosition: Boolean = false,
    val accuracyInMeters: Int? = null,
    val infotexts: List<InfoText> = emptyList(),
    val interAppUrl: String? = null,
    val websiteURL: String? = null,
    val dataGrids: List<DynamicDataGrid> = emptyList(),
    val messages: List<Message> = emptyList(),
    val mainMast: Location? = null,
    val isMapSelectable: Boolean = true,
    val tariff: TariffData? = null,
    val extCont: ExternalContentObject? = null,
    val description: String? = null,
    val contentStyle: LocationContentStyle? = null,
    val mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode? = null,
    val mapMarkerContentStyleTemplateId: String? = null,
    val isFavorable: Boolean = true,
    val hasDetails: Boolean = false,
    val products: List<Product> = emptyList(),
    val childLocations: List<Location> = emptyList(),
    val floorInfo: FloorInfo? = null,
    val serviceAreaQuery: String? = null
) : ChildMessageHolder {
    /**
     * Every current-position location gets the same key; otherwise name, type and description are
     * concatenated, e.g. name "Main", type 1 and no description give "Main1".
     */
    fun getHistoryKey(): String =
        if (type == TYP_CURRENT_POS) "CUR_POS" else name + type + description.orEmpty()

    /**
     * An explicit iconResource wins; otherwise the styled icon's resource is used, and the result
     * is null when neither is set.
     */
    fun getIconName(): String? = iconResource ?: icon?.iconResource

    fun getMainMastOrThis(): Location = mainMast ?: this

    /**
     * Types without a branch here, such as TYP_UNDEFINED, TYP_DUMMY, TYP_HAILING_POINT and
     * TYP_MCP, all map to "location".
     */
    fun getTypeAsNameString(): String = when (type) {
        TYP_STATION -> "station"
        TYP_ADRESSE -> "address"
        TYP_POI -> "poi"
        TYP_COORDINATE -> "coordinate"
        TYP_CURRENT_POS -> "currentpos"
        TYP_CONTACT -> "contact"
        TYP_INDOOR -> "indoor"
        else -> "location"
    }

    /**
     * Locations without a styled icon report 0.
     */
    val zIndex: Int
        get() = icon?.zIndex ?: 0

    /**
     * Addresses and coordinates count as current even without details; other types need hasDetails
     * set.
     */
    fun isUpToDate(): Boolean = hasDetails || type == TYP_ADRESSE || type == TYP_COORDINATE

    /**
     * creates a key from type, name, station number and coordinates
     *
     * @return key or `null` if insufficient information exists
     */
    fun createKey(): String? {
        if (name.isEmpty()) {
            // a key needs a name
            return null
        }
        // Either a station number or a position must exist, because the name and type alone would
        // not tell places apart.
        if (stationNumber == 0 && geoPoint == null) {
            // insufficient location information!
            return null
        }
        // Example: type 1, name "Main", station 42 and a GeoPoint with longitudeE6 8000000 and
        // latitudeE6 50000000 give "1|Main|42|8000000,50000000", with longitude written first.
        var key = "$type|$name"
        if (stationNumber != 0) {
            key += "|$stationNumber"
        }
        if (geoPoint != null) {
            key += "|" + geoPoint.longitudeE6 + "," + geoPoint.latitudeE6
        }
        return key
    }

    /**
     * Coordinates, station number and the other fields are ignored, so two locations with equal
     * name, type and description are equal even at different positions.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Location)?.getHistoryKey() == getHistoryKey()

    /**
     * Uses the same history key as equals, so equal locations always share a hash code.
     */
    override fun hashCode(): Int =
        getHistoryKey().hashCode()

    /**
     * An index outside the list returns null instead of throwing.
     */
    override fun getMessage(item: Int): Message? =
        messages.getOrNull(item)

    override fun getMessageCount(): Int =
        messages.size

    fun hasOpeningHours(): Boolean = dataGrids.any { it.type == "OH" }

    fun hasServiceInformation(): Boolean = dataGrids.any { it.type == "S" }

    /**
     * Throws an IllegalStateException naming the location when no position is set.
     */
    fun requireGeoPoint(): GeoPoint {
        return geoPoint ?: error("Location $name has undefined position.")
    }

    /**
     * Null means the display mode gives no preference, including when mapDisplayMode itself is
     * null.
     */
    fun shouldExpand(): Boolean? {
        return when (mapDisplayMode) {
            TalnolorDataTypes.LocationMapDisplayMode.EXPANDED -> true
            TalnolorDataTypes.LocationMapDisplayMode.COLLAPSED -> false
            else -> null
        }
    }

    override fun toString(): String = name

    /**
     * With ignoreProducts a copy without products is encoded, and the copy is made only when there
     * are products to drop. The JSON object output starts with "{", which is what deserialize
     * checks to choose the JSON path.
     */
    @JvmOverloads
    fun serialize(ignoreProducts: Boolean = false): String =
        json.encodeToString(serializer(), if (ignoreProducts && products.isNotEmpty()) copy(products = emptyList()) else this)

    /**
     * Each var starts with the source location's value, so building without edits reproduces the
     * source, apart from serviceAreaQuery, which the builder does not carry.
     */
    class LocationBuilder(location: Location = Location()) {
        var name: String
        var type: Int
        var geoPoint: GeoPoint?
        var altitude: Int
        var stationNumber: Int
        var provider: String?
        var distance: Int
        var remoteId: String?
        var isToRefine: Boolean
        var icon: StyledProductIcon?
        var iconResource: String?
        var productMask: Int
        var wasCurrentPosition: Boolean
        var accuracyInMeters: Int?
        var infotexts: List<InfoText>
        var interAppUrl: String?
        var websiteURL: String?
        var dataGrids: List<DynamicDataGrid>
        var messages: List<Message>
        var mainMast: Location?
        var isMapSelectable: Boolean
        var tariff: TariffData?
        var extCont: ExternalContentObject?
        var description: String?
        var contentStyle: LocationContentStyle?
        var mapDisplayMode: TalnolorDataTypes.LocationMapDisplayMode?
        var mapMarkerContentStyleTemplateId: String?
        var isFavorable: Boolean
        // Read-only, so a built location keeps the hasDetails value of the source it was copied
        // from.
        val hasDetails: Boolean
        var products: List<Product>
        var childLocations: List<Location>
        var floorInfo: FloorInfo?

        init {
            this.name = location.name
            this.type = location.type
            this.geoPoint = location.geoPoint
            this.altitude = location.altitude
            this.stationNumber = location.stationNumber
            this.provider = location.provider
            this.distance = location.distance
            this.remoteId = location.remoteId
            this.isToRefine = location.isToRefine
            this.icon = location.icon
            this.iconResource = location.iconResource
            this.productMask = location.productMask
            this.wasCurrentPosition = location.wasCurrentPosition
            this.accuracyInMeters = location.accuracyInMeters
            this.infotexts = location.infotexts
            this.interAppUrl = location.interAppUrl
            this.websiteURL = location.websiteURL
            this.dataGrids = location.dataGrids
            this.messages = location.messages
            this.mainMast = location.mainMast
            this.isMapSelectable = location.isMapSelectable
            this.tariff = location.tariff
            this.extCont = location.extCont
            this.description = location.description
            this.contentStyle = location.contentStyle
            this.mapDisplayMode = location.mapDisplayMode
            this.mapMarkerContentStyleTemplateId = location.mapMarkerContentStyleTemplateId
            this.isFavorable = location.isFavorable
            this.hasDetails = location.hasDetails
            this.products = location.products
            this.childLocations = location.childLocations
            this.floorInfo = location.floorInfo
        }

        // Starts from a default Location with only the name set and the type TYP_UNDEFINED.
        constructor(name: String) : this(name, TYP_UNDEFINED)

        constructor(name: String, type: Int) : this(Location(name, type))

        // Arguments are passed by position, so their order must match the primary constructor
        // exactly; serviceAreaQuery is left out and takes its default of null.
        fun build(): Location = Location(
            name,
            type,
            geoPoint,
            altitude,
            stationNumber,
            provider,
            distance,
            remoteId,
            isToRefine,
            icon,
            iconResource,
            productMask,
            wasCurrentPosition,
            accuracyInMeters,
            infotexts,
            interAppUrl,
            websiteURL,
            dataGrids,
            messages,
            mainMast,
            isMapSelectable,
            tariff,
            extCont,
            description,
            contentStyle,
            mapDisplayMode,
            mapMarkerContentStyleTemplateId,
            isFavorable,
            hasDetails,
            products,
            childLocations,
            floorInfo
        )
    }

    /**
     * Type codes are not consecutive, so code that checks type must compare against these
     * constants and not against ranges.
     */
    companion object {
        /**
         * unbekannte Haltestelle
         */
        const val TYP_UNDEFINED = 0

        /**
         * normale Haltestelle
         */
        const val TYP_STATION = 1

        /**
         * Adresse
         */
        const val TYP_ADRESSE = 2

        /**
         * Point of Interest (POI)
         */
        const val TYP_POI = 3

        /**
         * Koordinaten
         */
        const val TYP_COORDINATE = 4

        /**
         * aktuelle Position
         */
        const val TYP_CURRENT_POS = 98

        /**
         * „Dummy”-Standort
         */
        const val TYP_DUMMY = 99

        /**
         * IST-Haltestelle
         */
        const val TYP_HAILING_POINT = 8

        /**
         * MCP-Haltestelle
         */
        const val TYP_MCP = 9

        /**
         * Kontakt mit Namen, Telefonnumer und evtl. Standort
         */
        const val TYP_CONTACT = 101

        /**
         * Innerhalb eines indoor viewer
         */
        const val TYP_INDOOR = 102

        /**
         * deserialize returns null only for null input, so with a non-null string the !! never
         * throws; parse errors from either format still propagate.
         */
        @JvmStatic
        fun fromString(location: String): Location = deserialize(location)!!

        @JvmStatic
        fun parse(location: String): Location = fromString(location)

        /**
         * A leading "{" selects JSON decoding; any other text goes to the legacy parser, and null
         * input yields null.
         */
        @JvmStatic
        fun deserialize(location: String?): Location? {
            if (location == null) return null
            return if (location.startsWith("{")) {
                json.decodeFromString(serializer(), location)
            } else {
                legacyDeserialize(location)
            }
        }

        /**
         * Parses the legacy format whose fields are separated by '§'.
         */
        @JvmStatic
        fun legacyDeserialize(locData: String): Location {
            // Fields are read by position, and a string with fewer parts leaves the later builder
            // fields at their defaults.
            val parts: Array<String> = ByteArrayTools.toArray(locData, "§")
            val builder = LocationBuilder()
            // Parts 0, 9, 11, 13 and 15 treat the literal text "null" as absent, while other parts
            // treat only an empty string as absent.
            parts.se(0, "null") { builder.remoteId = it }
            // Numeric parts go through toInt, so non-numeric text throws a NumberFormatException
            // out of this method.
            parts.sei(1) { builder.type = it }
            var x = 0
            var y = 0
            parts.sei(2) { x = it }
            parts.sei(3) { y = it }
            // A position is set only when at least one coordinate is non-zero. Part 3 is passed as
            // the first GeoPoint argument and part 2 as the second.
            if (x != 0 || y != 0) builder.geoPoint = GeoPoint(y, x)
            parts.se(4) { builder.name = it }
            parts.sei(5) { builder.productMask = it }
            parts.se(6) { builder.isToRefine = "1" == it }
            parts.se(7) { builder.contentStyle = LocationContentStyle.fromString(it) }
            parts.se(8) {
                // Any failure while decoding the external content is swallowed and leaves extCont
                // null.
                builder.extCont = try {
                    if (it.isNotEmpty()) json.decodeFromString(ExternalContentObject.serializer(), it) else null
                } catch (ignored: Throwable) {
                    null
                }
            }
            parts.se(9, "null") { builder.iconResource = it }
            parts.se(10) {
                // Part 10 must be a JSON array; on an error the failure is logged and the products
                // become an empty list.
                builder.products = try {
                    json.parseToJsonElement(it).jsonArray.map { el -> json.decodeFromJsonElement(Product.serializer(), el) }
                } catch (e: Exception) {
                    Log.e("Location", "Error creating Products from JSON!", e)
                    ArrayList()
                }
            }
            parts.se(11, "null") { builder.description = it }
            parts.sei(12) { builder.stationNumber = it }
            parts.se(13, "null") { builder.tariff = tariffDataFromJson(it) }
            // Unlike parts 8 and 10, a decoding error here is not caught and aborts the whole
            // parse; a JSON null gives a null icon.
            parts.se(14) { builder.icon = json.decodeFromString(StyledProductIcon.serializer().nullable, it) }
            parts.se(15, "null") { builder.mapMarkerContentStyleTemplateId = it }
            parts.se(16) { builder.isFavorable = "1" == it }
            return builder.build()
        }

        /**
         * Calls back only for a non-empty part, passing its integer value.
         */
        private fun Array<String>.sei(i: Int, onNotDefault: (Int) -> Unit) = se(i, "") { onNotDefault(it.toInt()) }

        /**
         * The callback runs only when the index exists and the part differs from the default text,
         * so a missing or default part leaves the builder value unchanged.
         */
        private fun Array<String>.se(i: Int, default: String = "", onNotDefault: (String) -> Unit) {
            if (size > i && this[i] != default) {
                onNotDefault(this[i])
            }
        }

        /**
         * Default altitude for locations created without one.
         */
        private const val UNKNOWN_ALTITUDE = 99999999
    }
}
