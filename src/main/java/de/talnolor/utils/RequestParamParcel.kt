/*
 * Carries RequestOptions across a Parcel by writing them as a serialized string and deserializing
 * that string on read.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import app.core.RequestOptions

class RequestParamParcel(val params: RequestOptions?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null params writes a null string, which createFromParcel reads back as a
        // RequestParamParcel with null params.
        dest.writeString(params?.serialize(0))
    }

    companion object CREATOR : Parcelable.Creator<RequestParamParcel> {
        override fun createFromParcel(parcel: Parcel): RequestParamParcel {
            val serialized = parcel.readString()

            return RequestParamParcel(if (serialized != null) RequestOptions.deserialize(serialized) else null)
        }

        override fun newArray(size: Int): Array<RequestParamParcel?> = arrayOfNulls(size)
    }
}
