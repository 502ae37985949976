/*
 * Parcelable value that holds origin, destination, date and a mutable tariffContext for a tariff
 * request. Equality and hashing cover all four fields. Locations cross the parcel as serialized
 * strings, and the date as epoch milliseconds.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

@StabilityInferred(parameters = 0)
class TariffRequestParams(
    val origin: Location?,
    val destination: Location?,
    val date: MyCalendar?,
    tariffContext: String?,
) : Parcelable {

    var tariffContext: String? = tariffContext
        set(value) {
            field = value
        }

    /**
     * Because tariffContext can change, an instance's equality and hash can change after it is
     * stored in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffRequestParams) return false

        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (date != other.date) return false
        if (tariffContext != other.tariffContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (tariffContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalnolorTariffRequestParams(" +
            "origin=$origin, " +
            "destination=$destination, " +
            "date=$date, " +
            "tariffContext=$tariffContext" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: origin, destination, date,
     * tariffContext.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin?.serialize())
        parcel.writeString(destination?.serialize())
        // A null date is written as -1 and read back as null.
        parcel.writeLong(date?.timeInMillis ?: -1)
        parcel.writeString(tariffContext)
    }

    companion object CREATOR : Parcelable.Creator<TariffRequestParams> {
        override fun createFromParcel(parcel: Parcel): TariffRequestParams {
            return TariffRequestParams(
                origin = Location.deserialize(parcel.readString()),
                destination = Location.deserialize(parcel.readString()),
                date = parcel.readLong().takeIf { it > -1 }?.let { MyCalendar().apply { timeInMillis = it } },
                tariffContext = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TariffRequestParams?> {
            return arrayOfNulls(size)
        }
    }
}
