package de.talnolor.utils

import android.os.Bundle
import de.talnolor.data.Location
import de.talnolor.data.Product
import com.google.gson.Gson
import app.core.RequestOptions
import app.core.RequestParams
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * insert a @Serializable [data] object into the Bundle [this] under the [key].
 * retrieve the object again by calling [getJsonXParcelable].
 *
 * @see [getJsonXParcelable]
 */
fun <T> Bundle.putJsonXParcelable(key: String, data: T, serializer: KSerializer<T>) = apply {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(data, serializer)))
}

/**
 * insert a [data] object handled by the Gson [serializer] into the Bundle [this] under the [key].
 * retrieve the object again by calling [getGsonParcelable].
 *
 * @see [getGsonParcelable]
 */
fun <T> Bundle.putGsonParcelable(key: String, data: T, serializer: Gson) = apply {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromGsonable(data, serializer)))
}

/**
 * retrieves an object from Bundle [this] under the [key].
 * Retrieves the objects copy created with [putJsonXParcelable] or [putGsonParcelable] again.
 *
 * @see [putJsonXParcelable] or [putGsonParcelable]
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Bundle.getGsonParcelable(key: String, deserializer: Gson): T? =
    getParcelable<JsonParcel>(key)?.let {
        // Payloads that still hold the object are handed back by cast; only a FromBundle payload
        // carries JSON text, which must be decoded with the Gson converter.
        when (it.content) {
            is JsonParcel.Payload.FromGsonable -> it.content.data as T?
            is JsonParcel.Payload.FromSerializableX<*> -> it.content.data as T?
            is JsonParcel.Payload.FromBundle -> {
                deserializer.fromJson(it.content.json, T::class.java)
            }
        }
    }

/**
 * retrieves an object from Bundle [this] under the [key].
 * Retrieves the objects copy created with [putJsonXParcelable] or [putGsonParcelable] again.
 *
 * @see [putJsonXParcelable] or [putGsonParcelable]
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Bundle.getJsonXParcelable(key: String, serializer: KSerializer<T>): T? =
    getParcelable<JsonParcel>(key)?.let {
        // Payloads that still hold the object are handed back by cast; only a FromBundle payload
        // carries JSON text, decoded with the given serializer.
        when (it.content) {
            is JsonParcel.Payload.FromGsonable -> it.content.data as T?
            is JsonParcel.Payload.FromSerializableX<*> -> it.content.data as T?
            is JsonParcel.Payload.FromBundle -> it.content.json?.let { json -> Json.decodeFromString(serializer, json) }
        }
    }

/**
 * Erasure limits this cast to RequestParams, so a mismatched subtype surfaces at the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <T : RequestParams> Bundle.getRequestParams(key: String): T? =
    getParcelable<RequestParamParcel>(key)?.params as T?

fun <T : RequestParams> Bundle.putRequestParams(key: String, params: T?) = apply {
    // Null params store null under the key, so getRequestParams then returns null.
    putParcelable(key, params?.let { RequestParamParcel(it as RequestOptions) })
}

fun Bundle.putProduct(key: String, product: Product) {
    putJsonXParcelable(key, product, Product.serializer())
}

fun Bundle.putLocation(key: String, location: Location) {
    putJsonXParcelable(key, location, Location.serializer())
}

fun Bundle.getProduct(key: String): Product? =
    getJsonXParcelable(key, Product.serializer())

fun Bundle.getLocation(key: String): Location? =
    getJsonXParcelable(key, Location.serializer())

fun Bundle.putLocationList(key: String, locationList: List<Location>) {
    // Read back only with getLocationList, whose list serializer matches this one.
    putJsonXParcelable(key, locationList, ListSerializer(Location.serializer()))
}

fun Bundle.getLocationList(key: String): List<Location>? =
    getJsonXParcelable(key, ListSerializer(Location.serializer()))
