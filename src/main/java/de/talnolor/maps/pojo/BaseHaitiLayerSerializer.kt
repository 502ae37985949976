/*
 * Picks the concrete layer class while decoding JSON by checking which keys the object has.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object BaseHaitiLayerSerializer: JsonContentPolymorphicSerializer<BaseHaitiLayer>(BaseHaitiLayer::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out BaseHaitiLayer> {
        val jsonObject = element.jsonObject
        // An object with an "enabled" key decodes as NetworkHaitiLayer whatever its value, even
        // false or null; all others decode as HaitiLayer.
        return if (jsonObject.containsKey("enabled")) {
            NetworkHaitiLayer.serializer()
        } else {
            HaitiLayer.serializer()
        }
    }

    public val common: MutableMap<String, BaseHaitiLayer> = mutableMapOf()
}
