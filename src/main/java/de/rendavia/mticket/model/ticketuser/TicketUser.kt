package de.rendavia.mticket.model.ticketuser

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.reflect.TypeToken

import unnamed.IdFormatter

import java.lang.reflect.Type

/**
 * Equality and hash use only id and data; the icon is ignored. The id TICKET_USER_ME_ID marks the
 * local user.
 */
class TicketUser(var id: Long, val data: Map<String, String>, var decodedIcon: Bitmap? = null) : Parcelable {

    /**
     * Creates a new local TicketUser.
     *
     * @param data user data
     */
    constructor(data: HashMap<String, String>?) : this(TICKET_USER_ME_ID, data ?: emptyMap())

    /**
     * Loads a ticket user.
     *
     * @param id          local system ID
     * @param data        user data
     * @param iconByte    avatar image bytes, null if avatar is left blank
     */
    constructor(id: Long, data: Map<String, String>, iconByte: ByteArray?) : this(
        id,
        data,
        iconByte?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    )

    /**
     * Returns the first name of the ticket user, or an empty string if this information is unavailable.
     *
     * @return first name
     */
    val firstName: String
        get() = data["first_name"] ?: ""

    /**
     * Returns the last name of the ticket user, or an empty string if this information is unavailable.
     *
     * @return last name
     */
    val lastName: String
        get() = data["last_name"] ?: ""

    /**
     * Gets the full name of the ticket user.
     */
    val fullName: CharSequence
        get() {
            val firstName = firstName
            val lastName = lastName
            var fullName = firstName
            // A space is added only when both names are present. For example, "A" and "B" give "A
            // B", "A" and "" give "A", and "" and "B" give "B".
            if (firstName.isEmpty()) {
                // If nothing to prepend, just set last name
                fullName = lastName
            } else if (lastName.isNotEmpty()) {
                // First and last names are both not empty
                fullName = IdFormatter.concat(firstName, " ", lastName)
            }
            return fullName
        }

    val isMe: Boolean
        /**
         * Is the ticket user me?
         *
         * @return whether this user is me or not
         */
        get() = id == TICKET_USER_ME_ID

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, entry count, key/value pairs, then icon. createFromParcel reads in
     * the same order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(data.size)
        for ((key, value) in data) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeParcelable(decodedIcon, flags)
    }

    override fun toString(): String {
        val buf = StringBuilder(TicketUser::class.java.simpleName).append("{")
        buf.append("id=").append(id)
        buf.append(" data=").append(data)
        decodedIcon?.let {
            // byteCount is the size of the decoded pixel buffer, not of the encoded image.
            buf.append(" (has icon of length ").append(it.byteCount).append(")")
        }
        buf.append("}")
        return buf.toString()
    }

    override fun hashCode(): Int {
        var hash = id.hashCode()
        hash = 31 * hash + data.hashCode()
        return hash
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // The exact class is compared, so only another TicketUser can be equal.
        if (obj?.javaClass != TicketUser::class.java) {
            return false
        }
        val other = obj as TicketUser? ?: return false
        if (id != other.id) {
            return false
        }
        return data == other.data
    }

    companion object {

        private const val TAG = "TicketUser"

        @JvmField
        val TYPE_OF_DATA: Type = object : TypeToken<HashMap<String, String>>() {

        }.type

        const val TICKET_USER_ME_ID = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<TicketUser> = object : Parcelable.Creator<TicketUser> {
            override fun createFromParcel(parcel: Parcel): TicketUser {
                val id = parcel.readLong()
                val length = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written. readString() may
                // return null, and the cast below does not check for it.
                val data = LinkedHashMap<String?, String?>(length)
                for (i in 0 until length) {
                    data[parcel.readString()] = parcel.readString()
                }
                val decodedIcon = parcel.readParcelable<Bitmap>(TicketUser::class.java.classLoader)
                @Suppress("UNCHECKED_CAST")
                return TicketUser(id, data as Map<String, String>, decodedIcon)
            }

            override fun newArray(size: Int): Array<TicketUser?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gets the &quot;me&quot; TicketUser.
         */
        @JvmStatic
        fun me(): TicketUser {
            // Has no data, so firstName, lastName and fullName are all empty.
            return TicketUser(TICKET_USER_ME_ID, emptyMap(), null as Bitmap?)
        }

        /**
         * Crops an input bitmap into a square and returns the square sub-bitmap.
         *
         * @param bmp input bitmap
         * @return square bitmap
         */
        fun makeSquareBitmap(bmp: Bitmap): Bitmap {
            var bmpOut: Bitmap
            val height: Int
            val width: Int

            var x: Int
            var y = 0

            // Crops a centred square with the shorter side's length. For example, 400x600 gives
            // x=0, y=100, 400x400. A square input takes the else branch with x=0 and keeps the
            // whole bitmap.
            if (bmp.width < bmp.height) {
                // Portrait bitmap
                x = 0

                width = bmp.width
                height = bmp.width
                y = (bmp.height - bmp.width) / 2
            } else {
                // Landscape bitmap
                x = (bmp.width - bmp.height) / 2

                width = bmp.height
                height = bmp.height
            }

            // Create a new bitmap from the original using the bounds we found
            bmpOut = Bitmap.createBitmap(bmp, x, y, width, height)

            return bmpOut
        }
    }
}
