/*
 * Exposes a JsonArray's elements by position: g hands out indices 0 through size-1 and then -1, U
 * makes each index its decimal string tag, and X parses the tag back to fetch that element.
 */
package app.core

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class JsonArrayDecoder(json: j03, private val array: JsonArray) :
    b1(json, array) {
    private val size: Int = array.size
    private var index = -1

    override fun g(descriptor: vv5): Int {
        return if (index < size - 1) ++index else -1
    }

    override fun U(descriptor: vv5, index: Int) = index.toString()

    override fun X(tag: String): JsonElement {
        val index = tag.toInt()
        return array[index]
    }

    override fun a0(): JsonElement = array
}
