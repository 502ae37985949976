/*
 * Carries a value across a Parcel as a JSON string, whether it starts as raw JSON, a
 * Gson-serializable object or a kotlinx.serialization value. writeToParcel always writes exactly
 * one string, and CREATOR always rebuilds the parcel as a FromBundle holding that string, so the
 * in-memory object is gone after a round trip. The unwrap overloads then either return the held
 * data directly or deserialize the JSON with Gson or kotlinx Json.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsonParcel(val content: Payload) : Parcelable {

    inline fun <reified T> unwrap(gson: Gson): T? {
        return when (content) {
            is Payload.FromBundle -> gson.fromJson(content.json, T::class.java)
            is Payload.FromGsonable -> content.data as T?
            is Payload.FromSerializableX<*> -> content.data as T?
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (content) {
            is Payload.FromBundle -> dest.writeString(content.json)
            is Payload.FromGsonable -> dest.writeString(
                content.serializer.toJson(content.data)
            )

            is Payload.FromSerializableX<*> -> dest.writeString(
                content.toJson()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    sealed class Payload {
        class FromBundle(val json: String?) : Payload()
        class FromGsonable(val data: Any?, val serializer: Gson) : Payload()
        class FromSerializableX<T>(val data: T?, val serializer: KSerializer<T>) : Payload() {
            fun toJson(): String? {
                // Null data yields a null string, which reads back as FromBundle(null) and then
                // unwraps to null.
                return data?.let {
                    Json.encodeToString(serializer, it)
                }
            }
        }
    }

    inline fun <reified T> unwrap(deserializer: KSerializer<T>): T? {
        return when (content) {
            is Payload.FromBundle -> {
                // Only FromBundle needs decoding; a null json gives null instead of calling the
                // decoder.
                content.json?.let {
                    Json.decodeFromString(deserializer, it)
                }
            }

            is Payload.FromGsonable -> {
                content.data as T?
            }

            is Payload.FromSerializableX<*> -> {
                content.data as T?
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JsonParcel> {
            override fun createFromParcel(parcel: Parcel) = JsonParcel(Payload.FromBundle(parcel.readString()))
            override fun newArray(size: Int) = arrayOfNulls<JsonParcel>(size)
        }
    }
}
