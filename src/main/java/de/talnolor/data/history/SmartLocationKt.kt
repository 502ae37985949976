/*
 * Provides shared equality and hashing for SmartLocationCandidate implementations, plus helpers
 * that store and read a candidate in an Android Bundle wrapped in a JsonParcel. Writing always
 * stores a SmartLocationCandidateImpl together with its serializer. Reading handles three payload
 * kinds.
 */
@file:JvmName("SmartLocationKt")

package de.talnolor.data.history

import android.os.Bundle
import de.talnolor.data.Location
import de.talnolor.utils.JsonParcel
import app.core.json

@JvmName("_access\$equals")
fun SmartLocationCandidate.smartLocationEquals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SmartLocationCandidate) return false
    return location == other.location &&
        alias == other.alias &&
        iconKey == other.iconKey &&
        bitmap == other.bitmap &&
        initials == other.initials &&
        quickAccessTimestamp == other.quickAccessTimestamp &&
        preferredStations == other.preferredStations
}

@JvmName("_access\$hashCode")
fun SmartLocationCandidate.smartLocationHashCode(): Int {
    // Hashes the same seven fields that equality compares, so equal candidates hash equally; a
    // null field contributes 0.
    var result = location?.hashCode() ?: 0
    result = 31 * result + (alias?.hashCode() ?: 0)
    result = 31 * result + (iconKey?.hashCode() ?: 0)
    result = 31 * result + (bitmap?.hashCode() ?: 0)
    result = 31 * result + (initials?.hashCode() ?: 0)
    result = 31 * result + (quickAccessTimestamp?.hashCode() ?: 0)
    result = 31 * result + preferredStations.hashCode()
    return result
}

fun Location.asSmart(): SmartLocation {
    return History.getSmartLocation(this)
}

fun Bundle.getSmartLocationCandidate(key: String): SmartLocationCandidate? {
    // Returns null when no parcel is stored under key. For the first two payload kinds, the cast
    // throws ClassCastException if the data is some other type.
    val parcel = getParcelable<JsonParcel>(key) ?: return null
    return when (val content = parcel.content) {
        is JsonParcel.Payload.FromGsonable -> {
            content.data as SmartLocationCandidateImpl?
        }
        is JsonParcel.Payload.FromSerializableX<*> -> {
            content.data as SmartLocationCandidateImpl?
        }
        is JsonParcel.Payload.FromBundle -> {
            // A FromBundle payload with null json yields null.
            content.json?.let {
                json.decodeFromString(SmartLocationCandidateImpl.serializer(), it)
            }
        }
    }
}

fun Bundle.putSmartLocationCandidate(key: String, smartLocation: SmartLocationCandidate): Bundle {
    // Reuses the instance if it is already an impl; otherwise it copies it, since the payload is
    // built with the impl's serializer.
    val candidateImpl = smartLocation as? SmartLocationCandidateImpl ?: SmartLocationCandidateImpl(smartLocation)
    val payload = JsonParcel.Payload.FromSerializableX(
        candidateImpl,
        SmartLocationCandidateImpl.serializer()
    )
    putParcelable(key, JsonParcel(payload))
    return this
}
