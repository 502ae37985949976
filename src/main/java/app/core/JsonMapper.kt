/*
 * Both reads go through the one Gson given, by default a plain Gson(); text Gson cannot parse
 * makes it throw.
 */
package app.core

import com.google.gson.Gson
import java.io.Reader

/** Reads JSON text into objects (Gson). */
class JsonMapper(private val gson: Gson = Gson()) {
    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    fun <T> fromJson(reader: Reader, type: Class<T>): T = gson.fromJson(reader, type)
}
