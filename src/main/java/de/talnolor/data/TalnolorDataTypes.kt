package de.talnolor.data

/**
 * The value types of the planner's data classes: connections, sections, stops, lines, messages,
 * locations and the settings that shape a search.
 */
object TalnolorDataTypes {
    enum class Alternatives { NO_ALTERNATIVE, HAS_ALTERNATIVE, IS_ALTERNATIVE }

    /** How likely a change between two sections works out. */
    enum class ChangeRating { NO_INFO, GUARANTEED, REACHABLE, UNLIKELY, IMPOSSIBLE }

    enum class ConSectionType { JOURNEY, WALK, TRANSFER, BIKE, CAR, KISSRIDE, PARKRIDE, TAXI, TETA, CHECKIN, CHECKOUT, DEVIATION, UNKNOWN }

    enum class ConnectionChecksumType { NORMAL, ANYDAY, NOTRAINNAME }

    enum class ConnectionErrorType { OK, WARN, EXPIRED }

    /** Which individual transport a connection uses, only or with public transport. */
    enum class ConnectionGisType { UNKNOWN, WALKONLY, BIKEONLY, CARONLY, WITHWALK, WITHBIKE, WITHCAR }

    enum class ConnectionSortType { TIME_AUTO, TIME_DEPARTURE, TIME_ARRIVAL, DURATION, COMFORT }

    enum class ContentStyleTemplateDefinition { TPL_DEF_PLACE, TPL_DEF_POI, TPL_DEF_BOOKEE }

    enum class FlyoutType { NONE, LIST, LOCATION, MAP_PLANNER }

    enum class HttpMethod { GET, POST }

    enum class LineStyle { NONE, SOLID, DOTTED }

    enum class LocationMapDisplayMode { COLLAPSED, EXPANDED }

    enum class MapHintType { NOTIFICATION, LOADING_INDICATOR }

    /** The styles of a message, as the journey planner sends them (HCIMessageStyleType). */
    enum class MessageStyleType { C, I, M, U, CRITICAL, INFO, ANNOUNCEMENT }

    enum class PlatformType { UNKNOWN, INFO, PLATFORM, STOP_PLATFORM, GATE, PIER, PARKING_LOT, FLOOR, CHECK_IN, CHECK_OUT, IGNORE }

    /** Whether a connection, journey or stop runs as planned: in time, too late or cancelled. */
    enum class ProblemState { INTIME, TOOLATE, CANCEL }

    enum class ReservationState { UNKNOWN, CLASS_1, CLASS_2, CLASS_ALL }

    enum class RevitalisationState { VALID, UPDATE, BROKEN }

    enum class SearchMode { ONLINE_PREFERRED, OFFLINE, OFFLINE_ONLY }

    enum class SotMode { IN_TRAIN, AT_CHANGE_STOP, AT_PASSED_STOP }

    enum class SubscriptionState { NO, PARTIAL, YES }

    enum class TicketingLibraryType { EOS }

    /** How the server gives a train's position: calculated, reported, or both. */
    enum class ZugPosMode { CALC, CALC_REPORT, CALC_FOR_REPORT, CALC_FOR_REPORT_START, CALC_ONLY, REPORT_ONLY, REPORT_ONLY_WITH_STOPS }
}
