/*
 * Lets a y63 serializer serve c13 deserialization. The incoming d13 is converted to text with
 * toString, so null becomes "null", and the text is decoded by JsonSerializersKt.json.
 */
package app.core

import java.lang.reflect.Type

class SerializerAdapter<T>(@JvmField val serializer: y63<T>) : c13<T> {
    override fun deserialize(
        d: d13?,
        t: Type,
        jsonDeserializationContext: b13
    ): T = JsonSerializersKt.json.c(serializer, d.toString())
}
