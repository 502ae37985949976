/*
 * Room calls these paired static converters to turn entity fields into column values and back
 * again. The request-params, journey, location and calendar writers map null to null with safe
 * calls. The connection, request-params and journey readers assert a non-null column instead.
 */
package app.core

import androidx.room.TypeConverter
import de.talnolor.data.Connection
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.utils.ByteArrayTools

/**
 * Room type converters of the push database: connections and journeys as JSON, request parameters
 * in their serialized form, locations as their serialized string, times as epoch milliseconds.
 */
class DataConverters {
    companion object {
        /**
         * The !! makes a null column throw a NullPointerException rather than yield a null
         * Connection.
         */
        @JvmStatic
        @TypeConverter
        fun connectionFromString(value: String?): Connection = connectionFromJson(value!!)

        /**
         * Unlike the other writers, this one hands a null connection straight to connectionToJson
         * instead of short-circuiting.
         */
        @JvmStatic
        @TypeConverter
        fun connectionToString(connection: Connection?): String? = connectionToJson(connection)

        /**
         * ByteArrayTools.stringToMap turns the stored text back into a map, which is wrapped in a
         * new RequestParams3.
         */
        @JvmStatic
        @TypeConverter
        fun connectionRequestParamsFromString(value: String?): RequestParams3 = RequestParams3(ByteArrayTools.stringToMap(value!!))

        /**
         * Stores the form produced by serialize2(0), which is the text the reader above parses.
         */
        @JvmStatic
        @TypeConverter
        fun requestParamsToString(params: RequestParams3?): String? = params?.serialize2(0)

        @JvmStatic
        @TypeConverter
        fun journeyFromString(value: String?): Journey = journeyFromJson(value!!)

        @JvmStatic
        @TypeConverter
        fun journeyToString(journey: Journey?): String? = journey?.let { journeyToJson(it) }

        @JvmStatic
        @TypeConverter
        fun locationFromString(value: String?): Location? = Location.deserialize(value)

        @JvmStatic
        @TypeConverter
        fun locationToString(location: Location?): String? = location?.serialize()

        @JvmStatic
        @TypeConverter
        fun myCalendarFromTimestamp(value: Long?): MyCalendar? = value?.let { MyCalendar(it) }

        /**
         * Stores the millisecond count, and myCalendarFromTimestamp rebuilds a MyCalendar from
         * that same count.
         */
        @JvmStatic
        @TypeConverter
        fun myCalendarToTimestamp(calendar: MyCalendar?): Long? = calendar?.timeInMillis
    }
}
